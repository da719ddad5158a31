/*
 * Plays the game's music: play stops what plays and loops the MIDI resource "/" + name.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer {
    private Player player;

    public final void play(String name) {
        try {
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(getClass().getResourceAsStream("/" + name), "audio/midi");
            player.setLoopCount(-1);
            player.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final boolean isPlaying() {
        return player != null && player.getState() == Player.STARTED;
    }
}
