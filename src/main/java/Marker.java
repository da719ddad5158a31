/*
 * A fixed tile sprite whose appearance is drawn once in the constructor. The image is the size of
 * the paddle, and the pattern is chosen by kind, from 0 to 9. Most kinds paint a background colour
 * and then a pattern: two diagonal quadrants, a cross, a border, a line, an X or a centred square.
 * A kind outside that range leaves the new image unpainted. draw only blits the prebuilt image at
 * the sprite's position.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class  Marker extends Sprite {
    public int kind;
    public boolean caught = false;
    public Image image;
    public int state;

    public Marker(int kind,int x,int y) {
        setPosition(x, y);
        this.kind = kind;
        this.state = 1;
        // A mutable image, so every kind gets its own graphics to paint on.
        image = Image.createImage(Paddle.baseWidth,Paddle.baseHeight);

        Graphics g = image.getGraphics();

        if (kind == 0) {
            //紅
            g.setColor(255,255,255);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
            g.setColor(255,0,0);g.fillRect(0, 0, Paddle.baseWidth/2,Paddle.baseHeight/2);
            // The second rectangle starts at the centre but is full size, so it runs past the
            // image's lower-right corner and gets clipped. The result fills only the bottom-right
            // quadrant, giving a checker with the top-left quadrant.
            g.fillRect(Paddle.baseWidth/2,Paddle.baseHeight/2, Paddle.baseWidth,Paddle.baseHeight);
        } else if (kind == 1) {
            //藍
            g.setColor(255,255,255);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
            g.setColor(0,0,255);g.fillRect(0, 0, Paddle.baseWidth/2,Paddle.baseHeight/2);
            g.fillRect(Paddle.baseWidth/2,Paddle.baseHeight/2, Paddle.baseWidth,Paddle.baseHeight);
        } else if (kind == 2) {
            //黃，藍
            g.setColor(255,255,0);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
            g.setColor(0,0,255);g.fillRect(0, 0, Paddle.baseWidth/2,Paddle.baseHeight/2);
            g.fillRect(Paddle.baseWidth/2,Paddle.baseHeight/2, Paddle.baseWidth,Paddle.baseHeight);
        } else if (kind == 3) {
            g.setColor(255,255,255);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
            g.setColor(255,0,0);
            // The cross's arms stop 2 pixels from each edge.
            g.drawLine(Paddle.baseWidth/2,2, Paddle.baseWidth/2,Paddle.baseHeight-2);
            g.drawLine(2,Paddle.baseHeight/2, Paddle.baseWidth-2,Paddle.baseHeight/2);
        } else if (kind == 4) {
            g.setColor(255,208,22);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
            // The border is drawn to width-1 and height-1 so its right and bottom lines stay
            // inside the image.
            g.setColor(0,0,0);g.drawRect(0, 0, Paddle.baseWidth-1,Paddle.baseHeight-1);
        } else if (kind == 5) {
                g.setColor(0,0,255);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
                g.setColor(255,255,0);
                g.drawLine(Paddle.baseWidth/2,2, Paddle.baseWidth/2,Paddle.baseHeight-2);
        }  else if (kind == 6) {
            //藍 ，紅
            g.setColor(0,0,255);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
            g.setColor(255,0,0);g.fillRect(0, 0, Paddle.baseWidth/2,Paddle.baseHeight/2);
            g.fillRect(Paddle.baseWidth/2,Paddle.baseHeight/2, Paddle.baseWidth,Paddle.baseHeight);
        } else if (kind == 7) {
            g.setColor(192,192,192);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
            g.setColor(0,0,0);
            // The diagonals run corner to corner, forming an X.
            g.drawLine(0,0, Paddle.baseWidth,Paddle.baseHeight);
            g.drawLine(Paddle.baseWidth,0, 0,Paddle.baseHeight);
        } else if (kind == 8) {
            //藍,紅
            g.setColor(0,0,255);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
            // A centred square of half size. With width 40 it starts at 20-10 = 10 and spans 10 to
            // 30.
            g.setColor(255,0,0);g.fillRect(Paddle.baseWidth/2-Paddle.baseWidth/4, Paddle.baseHeight/2-Paddle.baseHeight/4, Paddle.baseWidth/2,Paddle.baseHeight/2);
        } else if (kind == 9) {
            //藍,黃
            g.setColor(0,0,255);g.fillRect(0, 0, Paddle.baseWidth,Paddle.baseHeight);
            g.setColor(255,255,0);g.fillRect(Paddle.baseWidth/2-Paddle.baseWidth/4, Paddle.baseHeight/2-Paddle.baseHeight/4, Paddle.baseWidth/2,Paddle.baseHeight/2);
        } 
    }

    public final void draw(Graphics g) {
        // Draws by top-left anchor, so x and y are the tile's corner, matching the layout used
        // when the image was painted.
        g.drawImage(image, x, y, Graphics.TOP|Graphics.LEFT);
    }

}
