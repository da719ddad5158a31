import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class UfoSprite
extends Sprite {
    public Image ufoImage;
    public long spawnTime;

    public UfoSprite(int n, int n2, int n3) {
        this.setPosition(n2, n3);
        try {
            this.ufoImage = Image.createImage("/ufo.png");
        }
        catch (Exception e) {
        }
        this.width = this.ufoImage.getWidth();
        this.height = this.ufoImage.getHeight();
    }

    public final void draw(Graphics graphics) {
        graphics.drawImage(this.ufoImage, this.x, this.y, Graphics.TOP | Graphics.LEFT);
    }
}
