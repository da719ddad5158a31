/*
 * A sprite that draws the image loaded from /ufo.png at its position and takes its width and
 * height from that image.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UfoSprite
extends Sprite {
    public Image ufoImage;
    public long spawnTime;

    public UfoSprite(int n, int x, int y) {
        this.setPosition(x, y);
        try {
            this.ufoImage = Image.createImage("/ufo.png");
        }
        catch (Exception e) {
        }
        this.width = this.ufoImage.getWidth();
        this.height = this.ufoImage.getHeight();
    }

    /**
     * Anchored at the top-left, so x and y are the image's upper-left corner.
     */
    public final void draw(Graphics graphics) {
        graphics.drawImage(this.ufoImage, this.x, this.y, Graphics.TOP | Graphics.LEFT);
    }
}
