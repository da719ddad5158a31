/*
 * The bricks of one level. layout holds `columns` bricks a row, each value the hits that brick
 * takes (0: no brick); it is copied, so the level data stays as it was. A hit scores 10 points; a
 * brick that breaks releases a Marker of a random kind one time in five. The markers fall a
 * little each frame until the paddle catches them or they pass below the screen.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LevelState {
    public int[] hits;
    private int columns;
    private Sprite brick = new Sprite();
    private int top = Game.screenHeight / 10;
    private int shotSpeed = Math.max(2, Game.screenHeight / 50);
    private int markerSpeed = Math.max(1, Game.screenHeight / 100);

    public LevelState(int[] layout, int columns, int levelIndex, GameEngine gameEngine) {
        this.hits = new int[layout.length];
        System.arraycopy(layout, 0, hits, 0, layout.length);
        this.columns = columns;
        brick.width = Game.screenWidth / columns;
        brick.height = Math.max(4, Game.screenHeight / 30);
    }

    /** Ball i against the bricks; ball 0 comes once a frame, so the markers fall with it. */
    public final int ballPoints(Ball ball, int i) {
        if (i == 0) {
            Vector events = GameEngine.events;
            for (int n = events.size() - 1; n >= 0; n--) {
                Marker marker = (Marker) events.elementAt(n);
                marker.translate(0, markerSpeed);
                if (marker.y > Game.screenHeight) {
                    events.removeElementAt(n);
                }
            }
        }
        for (int n = 0; n < hits.length; n++) {
            if (hits[n] > 0) {
                placeBrick(n);
                if (ball.collidesWith(brick)) {
                    ball.bounce(brick);
                    return hit(n);
                }
            }
        }
        return 0;
    }

    /** Moves a flying shot (kind 0) up; a brick it meets takes a hit, and the shot ends (kind 1). */
    public final int trailScore(TrailPoint shot) {
        if (shot.kind != 0) {
            return 0;
        }
        shot.y -= shotSpeed;
        if (shot.y < 0) {
            shot.kind = 1;
        }
        for (int n = 0; n < hits.length && shot.kind == 0; n++) {
            if (hits[n] > 0) {
                placeBrick(n);
                if (shot.x >= brick.x && shot.x < brick.x + brick.width && shot.y >= brick.y && shot.y < brick.y + brick.height) {
                    shot.kind = 1;
                    return hit(n);
                }
            }
        }
        return 0;
    }

    public final boolean isCleared() {
        for (int n = 0; n < hits.length; n++) {
            if (hits[n] > 0) {
                return false;
            }
        }
        return true;
    }

    public final void draw(Graphics g) {
        for (int n = 0; n < hits.length; n++) {
            if (hits[n] > 0) {
                placeBrick(n);
                g.setColor(hits[n] == 1 ? 0x3399FF : hits[n] == 2 ? 0x33CC33 : 0xFF6633);
                g.fillRect(brick.x, brick.y, brick.width - 1, brick.height - 1);
            }
        }
    }

    private void placeBrick(int n) {
        brick.setPosition(n % columns * brick.width, top + n / columns * brick.height);
    }

    private int hit(int n) {
        if (--hits[n] == 0 && Utils.randomInt(0, 5) == 0) {
            Marker marker = new Marker(Utils.randomInt(0, 10), brick.x, brick.y);
            marker.width = Paddle.baseWidth;
            marker.height = Paddle.baseHeight;
            GameEngine.addEvent(marker);
        }
        return 10;
    }
}
