/*
 * A box on the screen: the base of the ball, the paddle, the markers and the UFO. x and y are the
 * top-left corner; collidesWith tests whether two boxes overlap.
 */
public class Sprite {
    public int x, y, width, height;

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void translate(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public final boolean collidesWith(Sprite s) {
        return x < s.x + s.width && s.x < x + width && y < s.y + s.height && s.y < y + height;
    }

    public final int centerX() {
        return x + width / 2;
    }

    public final int centerY() {
        return y + height / 2;
    }
}
