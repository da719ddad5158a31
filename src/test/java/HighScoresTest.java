/*
 * Plays a game to a new high score in the emulator and checks Submit, either against a score
 * server started from stubs/ScoreServer.java on port 20005 or with no server at all. Each submit
 * serves, forces level index 5 and a chosen score, loses every life to reach the "New High Score!"
 * form, names the score and sends Submit. Back must then start a new game with its own engine.
 * After each test, the MIDlet ends and any server process is destroyed and waited for.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A game that ends at level index 5 with a new high score, its Submit, and the high-score table. */
public class HighScoresTest {
    private Emulator emulator;
    private Process server;

    @Before
    public void start() throws Exception {
        emulator = new Emulator();
    }

    @After
    public void exit() throws Exception {
        emulator.exit();
        // Tests that start no server leave it null.
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    private void startServer() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The JDK's own java launcher runs the server from its single source file; inheritIO mixes
        // its output into the test's.
        server = new ProcessBuilder(java, "stubs/ScoreServer.java").inheritIO().start();
        // A successful TCP connect to the port means the server is listening.
        Emulator.waitFor("score server", () -> {
            try (Socket socket = new Socket("127.0.0.1", 20005)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Ends a game behind the demo limit, at level index 5, names the high score and submits it. */
    private void submit(String name, int score) throws Exception {
        emulator.key(Canvas.KEY_NUM5);
        Emulator.waitFor("serving", () -> emulator.snapshot().state == 4);
        // Index 5 lies beyond the demo's end, so losing all lives here leads to the high-score
        // form instead of the demo form.
        GameEngine.levelIndex = 5;
        emulator.engine.score = score;
        emulator.loseAllLives();
        Emulator.waitFor("the high-score form", () -> emulator.current() instanceof Form);
        assertEquals("New High Score!", emulator.current().getTitle());
        emulator.engine.nameField.setString(name);
        emulator.command(emulator.midlet.submitCommand);
    }

    private void backToANewGame() throws Exception {
        emulator.command(emulator.midlet.backCommand);
        Emulator.waitFor("a new game", () -> emulator.current() instanceof Game);
        Game game = (Game) emulator.current();
        // Back must build a new engine, not reuse the old one.
        assertNotSame(emulator.engine, game.gameEngine);
        GameSnapshot snapshot = new GameSnapshot();
        emulator.key(Canvas.KEY_NUM5);
        // The new game's engine is read here, because emulator.engine still points at the old one.
        Emulator.waitFor("it plays", () -> {
            game.gameEngine.saveState(snapshot);
            return snapshot.state == 4;
        });
    }

    @Test
    public void aSubmittedScoreComesBackInTheTable() throws Exception {
        startServer();
        submit("Ann Lee", 4321);
        Emulator.waitFor("the table", () -> emulator.current() instanceof HighScoreCanvas);
        HighScoreCanvas table = (HighScoreCanvas) emulator.current();
        // An entry joins name, level and score with the character 0x1d, so the first row reads Ann
        // Lee, level 5, 4321.
        assertEquals("Ann Lee\u001d5\u001d4321", table.entries.elementAt(0));
        backToANewGame();
    }

    @Test
    public void theMaintenanceFormShowsWhenNoServerAnswers() throws Exception {
        // With no server listening, the Submit request fails, and the "Server Maintenance" form
        // must appear and stay.
        submit("Bo", 100);
        Emulator.waitFor("the maintenance form", () -> emulator.current() instanceof Form
                && "Server Maintenance".equals(emulator.current().getTitle()));
        Thread.sleep(200);
        assertEquals("Server Maintenance", emulator.current().getTitle());
        backToANewGame();
    }

    @Test
    public void theTableScrollsAPageAtATimeWithinItsEnds() throws Exception {
        startServer();
        // Posting scores 0 to 29 straight to the server, then Cy's 1000, makes 31 entries.
        for (int n = 0; n < 30; n++) {
            InputStream stream = new URL("http://127.0.0.1:20005/servlet/PostGame?name=p" + n + "&score=" + n + "&level=5").openStream();
            stream.close();
        }
        submit("Cy", 1000);
        Emulator.waitFor("the table", () -> emulator.current() instanceof HighScoreCanvas);
        HighScoreCanvas table = (HighScoreCanvas) emulator.current();
        assertEquals(31, table.entries.size());
        // lines is the number of entries per page, so the last page index is 30 / lines; with 10
        // lines a page, that is 3.
        int lastPage = 30 / table.lines;
        assertTrue("more than one page", lastPage > 0);
        // Pressing 8 more times than there are pages must stop at the last page, and pressing 2
        // likewise must stop at 0.
        for (int n = 0; n <= lastPage + 2; n++) {
            emulator.key(Canvas.KEY_NUM8);
        }
        Emulator.waitFor("the last page", () -> table.scrollIndex == lastPage);
        // The pause lets any extra key presses act before checking that the index stayed put.
        Thread.sleep(100);
        assertEquals(lastPage, table.scrollIndex);
        for (int n = 0; n <= lastPage + 2; n++) {
            emulator.key(Canvas.KEY_NUM2);
        }
        Emulator.waitFor("the first page", () -> table.scrollIndex == 0);
        Thread.sleep(100);
        assertEquals(0, table.scrollIndex);
    }
}
