/*
 * A ball sprite that travels by its velocity, reverses direction on contact, and sometimes gets a
 * one-pixel nudge. The constructor sets size and velocity and loads and scales the ball image for
 * its index. move applies the velocity plus any pending nudge, then clears the nudge. reverseX,
 * reverseY and bounce flip the velocity and may queue a nudge for the next move. draw blits the
 * image at the top-left corner.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Ball extends Sprite {
    public int dx, dy;
    private int pendingDx, pendingDy;
    /**
     * Half the hit-box side, never below 2; for example, a screen 240 wide gives 240/55 = 4, so
     * the box is 8 by 8.
     */
    public static final int ballSize = Math.max(2, Game.screenWidth / 55);
    private int frameTick;
    private int animFrame;
    public Image image;
    public int ballIndex;
    /** Whether the ball touched the paddle in the last frame, so that one contact bounces it once. */
    public boolean touchingPaddle;

    public Ball(int x, int y, int dx, int dy, int ballIndex){
        setPosition(x,y);
        setVelocity(dx,dy);
        animFrame = 0;
        width = ballSize * 2;
        height =  ballSize * 2;
        this.dx = dx;
        this.dy = dy;
        this.pendingDy = this.pendingDx = 0;
        this.ballIndex = ballIndex;

        try {
            image = Image.createImage("/ball"+ballIndex+".png");
            image = Game.scaleImage(image, Game.screenWidth/25,Game.screenHeight/25);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final void setVelocity(int dx, int dy){
        this.dx = dx;
        this.dy = dy;
    }

    public final void move() {
        // A pending nudge lasts for one step only, so each queued pixel shifts the path once.
        x = x + dx + pendingDx;
        y = y + dy + pendingDy;
        pendingDx = pendingDy = 0;
    }

    public final void reverseX() {
        dx = -dx;
        // When the random value is below 70, one extra pixel is queued in the new direction of
        // travel.
        if (Utils.randomInt(0, 1000) < 70) {
            pendingDx = dx < 0 ? -1 : 1;
        }
    }
    public final void reverseY() { 
        dy = -dy;
        if (Utils.randomInt(0, 1000) < 70) {
            pendingDy = dy < 0 ? -1 : 1;
        }
    }

    public final void bounce(Sprite paddle) {
        int px,py,type;
        //計算中心點,設定type
        if (dx > 0 && dy > 0) {
            // The probe point sits a quarter of the box from the centre, toward where the ball is
            // heading. Moving right and down with width 8 and centre 100, px is 102.
            px = centerX() + width / 4;
            py = centerY() + height / 4;
            type = 1;
        } else if (dx > 0 && dy < 0) {
            px = centerX() + width / 4;
            py = centerY() - height / 4;
            type = 2;
        } else if (dx < 0 && dy > 0) {
            px = centerX() - width / 4;
            py = centerY() + height / 4;
            type = 3;
        } else {
            px = centerX() - width / 4;
            py = centerY() - height / 4;
            type = 4;
        }

        if(paddle instanceof PaddleSprite){
            if (dx > 0 && dy > 0) {
                //快打到板子右或下
                if (py > paddle.y) {
                    dx = -Math.abs(dx);
                } else {
                    dy = -Math.abs(dy);
                }
            } else if (dx > 0 && dy < 0) {
                // Integer division comes first. A height of 12 gives 3*3 = 9, and 10 gives 2*3 =
                // 6. A probe in that upper band counts as a side hit.
                int py2 = paddle.height / 4*3;//上方或下緣
                if (py > paddle.y && py < paddle.y + py2) {
                    dx = -Math.abs(dx);
                } else {
                    dy = Math.abs(dy);
                }
            } else if (dx < 0 && dy > 0) {
                if (py > paddle.y) {
                    dx = Math.abs(dx);
                } else {
                    dy = -Math.abs(dy);
                }
            } else if (dx < 0 && dy < 0) {
                int py2 = paddle.height / 4*3;
                if (py > paddle.y && py < paddle.y + py2) {
                    dx = Math.abs(dx);
                } else {
                    dy = Math.abs(dy);
                }
            }else{
                System.out.println("?????????");
            }
        }else{
        //如果打到邊
        if (dx < 0) {
            if (py >= paddle.y && py < paddle.y + paddle.height && x < paddle.x + paddle.width && type != 4) {
                dx = Math.abs(dx);
            }
        } else {
            if (py >= paddle.y && py < paddle.y + paddle.height && x + width >= paddle.x  && type != 2) {
                dx = -Math.abs(dx);
            }
        }
        if (dy < 0) {
            if (px >= paddle.x && px < paddle.x + paddle.width && y < paddle.y + paddle.height ) {
                dy = Math.abs(dy);
            }
        } else {
            if (px >= paddle.x && px < paddle.x + paddle.width && y + height >= paddle.y ) {
                dy = -Math.abs(dy);
            }
        }
        }
        // Each axis has its own chance of a one-pixel nudge, taken after the final direction is
        // known.
        if (Utils.randomInt(0, 1000) < 70) {
            pendingDx = dx < 0 ? -1 : 1;
        }
        if (Utils.randomInt(0, 1000) < 70) {
            pendingDy = dy < 0 ? -1 : 1;
        }
    }

    public final void draw(Graphics g) {
        // animFrame alternates between 0 and 1 every sixth draw call.
        if (++frameTick == 6) {
            frameTick = 0;
            animFrame = 1 - animFrame;
        }
        try{
        g.drawImage(image,  x, y, Graphics.TOP|Graphics.LEFT);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
