/*
 * The game canvas. Its size, taken when it is made, sizes the paddle, the balls and the bricks.
 * Keys go to the engine; paint draws the engine's state, with the level's number for a moment
 * after a level or ball is set up anew.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Game extends Canvas {
    public static int screenWidth;
    public static int screenHeight;
    public static int playHeight;
    public GameEngine gameEngine;
    private GameSnapshot snapshot = new GameSnapshot();
    private long levelResetTime;
    private static final String[] stateLines = {"BrickSmash - press a key", null, "Game over", "Demo - press a key", "Press FIRE to serve"};

    public Game() {
        screenWidth = getWidth();
        screenHeight = getHeight();
        playHeight = screenHeight;
    }

    public static Image scaleImage(Image image, int width, int height) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] source = new int[w * h];
        image.getRGB(source, 0, w, 0, 0, w, h);
        int[] scaled = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                scaled[y * width + x] = source[y * h / height * w + x * w / width];
            }
        }
        return Image.createRGBImage(scaled, width, height, true);
    }

    protected void keyPressed(int keyCode) {
        // 4, 6 and 5 steer and fire as on a phone, where the host maps no game action to them.
        int action = keyCode == KEY_NUM4 ? LEFT : keyCode == KEY_NUM6 ? RIGHT : keyCode == KEY_NUM5 ? FIRE : getGameAction(keyCode);
        gameEngine.handleKey(keyCode, action);
    }

    protected void keyReleased(int keyCode) {
        gameEngine.clearKey();
    }

    protected void paint(Graphics g) {
        gameEngine.saveState(snapshot);
        if (gameEngine.consumeLevelReset()) {
            levelResetTime = System.currentTimeMillis();
        }
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        snapshot.levelState.draw(g);
        snapshot.paddle.draw(g);
        Object[] items = copy(GameEngine.balls);
        for (int i = 0; i < items.length; i++) {
            ((Ball) items[i]).draw(g);
        }
        items = copy(GameEngine.events);
        for (int i = 0; i < items.length; i++) {
            ((Marker) items[i]).draw(g);
        }
        g.setColor(0xFFFF00);
        items = copy(GameEngine.trailPoints);
        for (int i = 0; i < items.length; i++) {
            TrailPoint shot = (TrailPoint) items[i];
            if (shot.kind == 0) {
                g.drawLine(shot.x, shot.y, shot.x, shot.y + 3);
            }
        }
        if (GameEngine.ufo != null) {
            GameEngine.ufo.draw(g);
        }
        g.setColor(0xFFFFFF);
        g.drawString("Score " + snapshot.score, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawString("Lives " + snapshot.lives, screenWidth, 0, Graphics.TOP | Graphics.RIGHT);
        if (snapshot.state != 0 && snapshot.state != 2 && System.currentTimeMillis() - levelResetTime < 1500) {
            g.drawString("Level " + (GameEngine.levelIndex + 1), screenWidth / 2, screenHeight / 2 - 20, Graphics.BOTTOM | Graphics.HCENTER);
        }
        if (stateLines[snapshot.state] != null) {
            g.drawString(stateLines[snapshot.state], screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /** The elements of a vector that the engine changes while this draws. */
    private static Object[] copy(Vector vector) {
        synchronized (vector) {
            Object[] items = new Object[vector.size()];
            vector.copyInto(items);
            return items;
        }
    }
}
