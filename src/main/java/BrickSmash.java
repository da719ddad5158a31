/*
 * The MIDlet, and the command listener of the game canvas and of every form. startApp makes sure
 * the "scores" record store has its record 1, then starts a game. Submit sends the new high score
 * to the score server and shows the high-score table; Back starts a new game; Exit ends the MIDlet.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class BrickSmash extends MIDlet implements CommandListener {
    public Command exitCommand = new Command("Exit", Command.EXIT, 1);
    public Command submitCommand = new Command("Submit", Command.OK, 1);
    public Command backCommand = new Command("Back", Command.BACK, 1);
    private SoundPlayer soundPlayer;
    private GameEngine gameEngine;

    protected void startApp() {
        if (gameEngine != null) {
            return;
        }
        try {
            RecordStore recordStore = RecordStore.openRecordStore("scores", true);
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord("0".getBytes(), 0, 1);
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        soundPlayer = new SoundPlayer();
        newGame();
    }

    private void newGame() {
        Game game = new Game();
        game.addCommand(exitCommand);
        game.setCommandListener(this);
        gameEngine = new GameEngine(game, soundPlayer, this);
        Display.getDisplay(this).setCurrent(game);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        if (gameEngine != null) {
            gameEngine.stop();
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == exitCommand) {
            destroyApp(true);
            notifyDestroyed();
        } else if (command == submitCommand) {
            submitScore();
            HighScoreCanvas highScoreCanvas = new HighScoreCanvas(this);
            if (highScoreCanvas.errorForm == null) {
                Display.getDisplay(this).setCurrent(highScoreCanvas);
            }
        } else if (command == backCommand) {
            newGame();
        }
    }

    /** Sends the name, score and level of the game that just ended; HighScoreCanvas then shows whether the server answers. */
    private void submitScore() {
        String url = "http://game-server.example:20005/servlet/PostGame?name=" + encode(gameEngine.nameField.getString())
                + "&score=" + gameEngine.gameOverScore + "&level=" + gameEngine.gameOverLevel;
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            InputStream stream = connection.openInputStream();
            while (stream.read() != -1) {
            }
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                connection.close();
            } catch (Exception e) {
            }
        }
    }

    /** Percent-encodes all but letters and digits, byte by byte of the UTF-8 form. */
    private static String encode(String text) {
        StringBuffer buffer = new StringBuffer();
        try {
            byte[] bytes = text.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++) {
                int b = bytes[i] & 0xFF;
                if (b >= '0' && b <= '9' || b >= 'A' && b <= 'Z' || b >= 'a' && b <= 'z') {
                    buffer.append((char) b);
                } else {
                    buffer.append('%').append(Integer.toHexString(0x100 | b).substring(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }
}
