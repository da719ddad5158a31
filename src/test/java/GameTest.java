/*
 * Runs the game in the headless emulator, with a new MIDlet for each test, and drives it by keys
 * and commands while reading the engine's state through snapshots. Each test starts at the title
 * (state 0). Many first serve and park the ball so no life is lost. Some then edit the engine's
 * static lists, fields or the level's hits directly, and Emulator.waitFor polls until the game
 * shows the expected change. The After method ends the MIDlet so the next test starts from
 * scratch.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The game's jobs, each from the start of the MIDlet. */
public class GameTest {
    private Emulator emulator;

    @Before
    public void start() throws Exception {
        emulator = new Emulator();
    }

    @After
    public void exit() {
        // Tests that end the MIDlet themselves leave nothing to do here, since Emulator.exit
        // checks for that case.
        emulator.exit();
    }

    /**
     * Zeroes every brick in the live hits array, so isCleared becomes true for the level the
     * engine is playing.
     */
    private void clear(LevelState levelState) {
        for (int n = 0; n < levelState.hits.length; n++) {
            levelState.hits[n] = 0;
        }
    }

    @Test
    public void showsTheTitleThenAttractModeSteersThePaddle() throws Exception {
        // The states follow Game's stateLines: 0 title, 1 play, 2 game over, 3 demo, 4 serving.
        assertEquals(0, emulator.snapshot().state);
        Emulator.waitFor("attract mode", () -> emulator.snapshot().state == 3);
        int x = emulator.snapshot().paddle.x;
        Emulator.waitFor("the paddle steered", () -> emulator.snapshot().paddle.x != x);
    }

    @Test
    public void playsAGameUntilTheLivesRunOut() throws Exception {
        Game game = (Game) emulator.current();
        // None of these keys may start a game; the 200 ms pause leaves time for a started game to
        // show in the snapshot before the check.
        emulator.key(Canvas.KEY_NUM0);
        emulator.key(Canvas.KEY_NUM1);
        emulator.key(game.getKeyCode(Canvas.GAME_A));
        emulator.key(game.getKeyCode(Canvas.GAME_B));
        Thread.sleep(200);
        assertEquals("no game started", 0, emulator.snapshot().state);

        emulator.key(Canvas.KEY_NUM5);
        Emulator.waitFor("serving", () -> emulator.snapshot().state == 4);
        // paddle is read again after the key, so this relies on the snapshot holding the engine's
        // paddle object itself.
        PaddleSprite paddle = emulator.snapshot().paddle;
        int paddleX = paddle.x;
        int ballX = emulator.ball().x;
        // Holding 4 for 200 ms moves the paddle left over several frames, and while serving the
        // ball must move the same distance.
        emulator.press(Canvas.KEY_NUM4);
        Thread.sleep(200);
        emulator.release(Canvas.KEY_NUM4);
        assertTrue(paddle.x < paddleX);
        assertEquals("the ball moves with the paddle", paddleX - paddle.x, ballX - emulator.ball().x);

        // FIRE by its game-action code serves; bricks must score with all 3 lives kept, and losing
        // them all ends at -1 lives.
        emulator.key(game.getKeyCode(Canvas.FIRE));
        Emulator.waitFor("bricks broken", () -> emulator.snapshot().score > 0);
        assertEquals(3, emulator.snapshot().lives);
        emulator.loseAllLives();
        assertEquals(-1, emulator.snapshot().lives);
    }

    @Test
    public void aClearedLevelLoadsTheNextAndStartsItsMusic() throws Exception {
        emulator.serveAndPark();
        // A new player replaces the engine's, so isPlaying reports only music started by the level
        // change.
        SoundPlayer soundPlayer = new SoundPlayer();
        emulator.engine.soundPlayer = soundPlayer;
        clear(emulator.snapshot().levelState);
        Emulator.waitFor("level 1 served", () -> GameEngine.levelIndex == 1 && emulator.snapshot().state == 4);
        // The loaded level's hits must equal entry 1 of a new LevelData.
        assertArrayEquals(new LevelData().levels[1], emulator.snapshot().levelState.hits);
        assertTrue(soundPlayer.isPlaying());
    }

    /** Puts a marker of that kind on the paddle, as a falling marker reaches it, and waits until it is caught. */
    private void catchMarker(int kind, int above) throws Exception {
        // above is how far over the paddle the marker starts: 0 puts it on the paddle at once,
        // while half the screen height makes it fall there first. It gets the same size as the
        // markers that LevelState.hit releases.
        PaddleSprite paddle = emulator.snapshot().paddle;
        Marker marker = new Marker(kind, paddle.x, paddle.y - above);
        marker.width = Paddle.baseWidth;
        marker.height = Paddle.baseHeight;
        GameEngine.addEvent(marker);
        // This waits for the marker to leave the events list, not for its effect.
        Emulator.waitFor("the marker caught", () -> GameEngine.events.isEmpty());
    }

    @Test
    public void aFallingMarkerIsCaughtByThePaddle() throws Exception {
        emulator.serveAndPark();
        // A kind 3 marker caught after falling half the screen adds a life: 3 lives become 4.
        catchMarker(3, Game.screenHeight / 2);
        assertEquals(4, emulator.snapshot().lives);
    }

    @Test
    public void eachMarkerKindDoesItsPart() throws Exception {
        emulator.serveAndPark();
        GameSnapshot before = emulator.snapshot();
        // Kinds 8 and 9 together add 30 points.
        catchMarker(8, 0);
        catchMarker(9, 0);
        assertEquals(before.score + 30, emulator.snapshot().score);
        // Two kind 3 markers add a life each, and kind 7 takes one away, for a net gain of one.
        catchMarker(3, 0);
        catchMarker(3, 0);
        catchMarker(7, 0);
        assertEquals(before.lives + 1, emulator.snapshot().lives);
        catchMarker(0, 0);
        // before.paddle is the engine's paddle object, so it shows the width after kind 0 widened
        // it.
        assertTrue(before.paddle.width > Paddle.width);
        catchMarker(5, 0);
        assertEquals(1, emulator.engine.gunCount);
        Ball ball = emulator.ball();
        // Kind 4 replaces the current ball with a new one of ballIndex 3, and a second kind 4
        // leaves the index at 3.
        catchMarker(4, 0);
        assertNotSame(ball, emulator.ball());
        assertEquals(3, emulator.ball().ballIndex);
        catchMarker(4, 0);
        assertEquals("replaced once only", 3, emulator.ball().ballIndex);
        catchMarker(1, 0);
        // Kind 1 brings the count to two balls, and after two kind 6 markers the count must be
        // exactly six.
        assertEquals(2, GameEngine.balls.size());
        catchMarker(6, 0);
        catchMarker(6, 0);
        assertEquals("four balls once only", 6, GameEngine.balls.size());
        catchMarker(2, 0);
        // Kind 2 sets the first ball's speed to 1 on each axis; the signs are not checked.
        assertEquals(1, Math.abs(emulator.ball().dx));
        assertEquals(1, Math.abs(emulator.ball().dy));
    }

    @Test
    public void aBallThatStaysAgainstThePaddleBouncesOnceWhileAnotherPlays() throws Exception {
        emulator.serveAndPark();
        PaddleSprite paddle = emulator.snapshot().paddle;
        // The extra ball starts one pixel inside the paddle and moves up-left. After 500 ms it
        // must be above the paddle and still moving up, so it bounced once rather than having dy
        // flipped on every frame of overlap.
        Ball ball = new Ball(paddle.x + paddle.width / 2, paddle.y + 1, -1, -1, 1);
        GameEngine.balls.addElement(ball);
        Thread.sleep(500);
        assertTrue("the ball left the paddle upwards", ball.y + ball.height <= paddle.y && ball.dy < 0);
    }

    @Test
    public void theGunShootsBricksAtMostOneVolleyPer300Ms() throws Exception {
        emulator.serveAndPark();
        catchMarker(5, 0);
        // With the gun, holding 5 fires. After 150 ms there must be exactly one shot, because the
        // next volley may come no sooner than 300 ms.
        emulator.press(Canvas.KEY_NUM5);
        Thread.sleep(150);
        assertEquals(1, GameEngine.trailPoints.size());
        Emulator.waitFor("a brick shot", () -> emulator.snapshot().score > 0);
        emulator.release(Canvas.KEY_NUM5);
    }

    @Test
    public void asteriskStartsMusicWhenNonePlays() throws Exception {
        // A new MIDlet plays no music until * is pressed.
        assertFalse(emulator.engine.soundPlayer.isPlaying());
        emulator.key(Canvas.KEY_STAR);
        Emulator.waitFor("music", () -> emulator.engine.soundPlayer.isPlaying());
    }

    @Test
    public void theDemoEndsAtLevelIndex5() throws Exception {
        emulator.serveAndPark();
        // Clearing level index 4 moves the game to index 5, where the demo stops with the "Demo
        // Game" form. That form stays up until Exit.
        GameEngine.levelIndex = 4;
        clear(emulator.snapshot().levelState);
        Emulator.waitFor("the demo form", () -> emulator.current() instanceof Form);
        assertEquals("Demo Game", emulator.current().getTitle());
        Thread.sleep(200);
        assertTrue("the form stays", emulator.current() instanceof Form);
        emulator.command(emulator.midlet.exitCommand);
        Emulator.waitFor("the MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != emulator.midlet);
    }

    @Test
    public void exitEndsTheMidletAndStopsTheEngine() throws Exception {
        emulator.serveAndPark();
        Ball ball = emulator.ball();
        // The ball moves again, so a running engine would change y within 200 ms; after Exit, y
        // must stay put and the same ball must stay first in the list.
        ball.setVelocity(1, 1);
        emulator.command(emulator.midlet.exitCommand);
        Emulator.waitFor("the MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != emulator.midlet);
        int y = ball.y;
        Thread.sleep(200);
        assertEquals(y, ball.y);
        assertSame(ball, emulator.ball());
    }
}
