import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** BrickSmash started in MicroEmulator's Headless host, in this JVM, as the emulator starts it. */
final class Emulator {
    final BrickSmash midlet;
    final GameEngine engine;

    Emulator() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "BrickSmash"});
        midlet = (BrickSmash) MIDletBridge.getCurrentMIDlet();
        waitFor("the game canvas", () -> current() instanceof Game);
        engine = ((Game) current()).gameEngine;
    }

    Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    GameSnapshot snapshot() {
        GameSnapshot snapshot = new GameSnapshot();
        engine.saveState(snapshot);
        return snapshot;
    }

    Ball ball() {
        return (Ball) GameEngine.balls.elementAt(0);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    void press(int keyCode) {
        display().keyPressed(keyCode);
    }

    void release(int keyCode) {
        display().keyReleased(keyCode);
    }

    void key(int keyCode) {
        press(keyCode);
        release(keyCode);
    }

    void command(Command command) {
        display().commandAction(command, current());
    }

    /** Starts a game from the title and serves; the ball then stays at the top left, so no life is lost meanwhile. */
    void serveAndPark() throws Exception {
        key(Canvas.KEY_NUM5);
        waitFor("serving", () -> snapshot().state == 4);
        key(Canvas.KEY_NUM5);
        waitFor("play", () -> snapshot().state == 1);
        ball().setVelocity(0, 0);
        ball().setPosition(1, 1);
    }

    /** Serves where the game waits for it, and lets each ball fall past the paddle until the game ends. */
    void loseAllLives() throws Exception {
        while (snapshot().state != 2) {
            int lives = snapshot().lives;
            key(Canvas.KEY_NUM5);
            waitFor("a lost ball", () -> {
                ball().setPosition(ball().x, Game.screenHeight);
                return snapshot().lives < lives;
            });
            waitFor("the next serve", () -> snapshot().state != 1);
        }
    }

    void exit() {
        if (MIDletBridge.getCurrentMIDlet() == midlet) {
            command(midlet.exitCommand);
        }
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("no " + what + " within 10 s");
            }
            Thread.sleep(10);
        }
    }
}
