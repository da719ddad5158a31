/*
 * The paddle the engine moves. It starts at Paddle.width; widen makes it half that wider, up to
 * twice the starting width, and reset brings it back. draw scales the image to the current size.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PaddleSprite extends Sprite {
    public Image image;
    private Image scaled;

    public PaddleSprite(int x, int y) {
        setPosition(x, y);
        width = Paddle.width;
        height = Paddle.height;
    }

    public final void reset() {
        width = Paddle.width;
    }

    public final void widen() {
        width = Math.min(width + Paddle.width / 2, 2 * Paddle.width);
    }

    public final void draw(Graphics g) {
        if (scaled == null || scaled.getWidth() != width || scaled.getHeight() != height) {
            scaled = Game.scaleImage(image, width, height);
        }
        g.drawImage(scaled, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
