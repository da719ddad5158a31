/*
 * Loads the paddle image once, on first use of this class; if loading fails it stays null.
 */
import javax.microedition.lcdui.Image;

public final class Assets {
    public static Image paddleImage;

    static {
        try {
            paddleImage = Image.createImage("/paddle.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
