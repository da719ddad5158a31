/*
 * Builds a LevelState from 121 bricks of 2 hits each in 11 columns, using the screen size the
 * emulator's MIDlet set. It then calls ballPoints, trailScore and isCleared by hand. The layout
 * starts at 242 hits in total, so each scoring call should lower the sum of hits by one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A brick's hits and a level's clearing, on a wall of 2-hit bricks, with the screen that the MIDlet set up. */
public class LevelStateTest {
    private Emulator emulator;
    private int[] layout = new int[121];
    private LevelState levelState;

    @Before
    public void start() throws Exception {
        emulator = new Emulator();
        java.util.Arrays.fill(layout, 2);
        levelState = new LevelState(layout, 11, 0, emulator.engine);
    }

    @After
    public void exit() {
        emulator.exit();
    }

    private int sum() {
        int sum = 0;
        for (int n = 0; n < levelState.hits.length; n++) {
            sum += levelState.hits[n];
        }
        return sum;
    }

    @Test
    public void aBallHitsOneBrickAtATimeUntilTheLevelIsCleared() {
        // A ball at mid-width, a quarter down the screen and moving up, sits inside the 11-row
        // wall that starts a tenth of the way down. Index 1 skips the marker step that only ball 0
        // runs.
        Ball ball = new Ball(Game.screenWidth / 2, Game.screenHeight / 4, 1, -1, 1);
        assertEquals(10, levelState.ballPoints(ball, 1));
        assertEquals(241, sum());
        assertTrue("bounced off the brick", ball.dy > 0);
        // The ball still overlaps, so the scan finds the same brick first again and takes it from
        // 1 hit to 0.
        assertEquals(10, levelState.ballPoints(ball, 1));
        assertEquals("the same brick broke", 240, sum());
        assertEquals("the level's layout stays", 2, layout[60]);
        assertFalse(levelState.isCleared());
        for (int n = 0; n < levelState.hits.length; n++) {
            // Leaves only brick 0, with 1 hit.
            levelState.hits[n] = Math.min(levelState.hits[n], n == 0 ? 1 : 0);
        }
        assertFalse(levelState.isCleared());
        ball.setPosition(-100, -100);
        assertEquals("no brick where the ball is", 0, levelState.ballPoints(ball, 1));
        levelState.hits[0] = 0;
        assertTrue(levelState.isCleared());
    }

    @Test
    public void aShotEndsAtTheFirstBrickItMeets() {
        // The shot starts 10 pixels above the bottom and climbs shotSpeed pixels per call until it
        // enters the wall's lowest row.
        TrailPoint shot = new TrailPoint(0, Game.screenWidth / 2, Game.screenHeight - 10, 0);
        int points = 0;
        for (int frame = 0; frame < Game.screenHeight && points == 0; frame++) {
            points = levelState.trailScore(shot);
        }
        assertEquals(10, points);
        assertEquals(1, shot.kind);
        assertEquals(241, sum());
        assertEquals("an ended shot breaks nothing", 0, levelState.trailScore(shot));
        assertEquals(241, sum());

        // At x -5 the shot lies left of every brick, so it can end only by passing above y 0.
        TrailPoint miss = new TrailPoint(0, -5, Game.screenHeight - 10, 0);
        for (int frame = 0; frame < Game.screenHeight && miss.kind == 0; frame++) {
            levelState.trailScore(miss);
        }
        assertEquals("it ends past the top", 1, miss.kind);
    }
}
