/*
 * Runs the game loop on its own thread, which the constructor starts. Each frame it moves the
 * paddle and every ball in the shared static balls vector, adds score from the current LevelState,
 * applies markers from the static events vector that land on the paddle, repaints the canvas, then
 * sleeps for the rest of the frame. An int state drives the flow: most keys in state 0, 2 or 3
 * start a new game in state 4, where the ball rides the paddle until a fire action switches to
 * state 1. Losing with no lives left goes to state 2, and seven idle seconds in state 0 or 2 start
 * the self-playing state 3.
 */
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class GameEngine
implements Runnable {
    private Ball ball;
    private PaddleSprite paddle;
    private LevelState levelState;
    private Game gameCanvas;
    /**
     * Public and read directly by other code; loadLevel, respawn and the frame loop all change it,
     * and resetGame sets it back to 0.
     */
    public int score;
    private int highScore;
    /**
     * Static, so it is shared with any code reading the current level; it indexes levels and wraps
     * to 0 after the last one.
     */
    public static int levelIndex;
    private int lives;
    /**
     * Values used: 0 before any game, 1 playing, 2 game over, 3 attract mode, 4 ball waiting on
     * the paddle.
     */
    private int state;
    /**
     * Holds the game action passed to handleKey, not the raw key code, and stays set until
     * clearKey, so the paddle keeps moving while it holds a direction.
     */
    private int lastKeyCode;
    private boolean paused;
    /**
     * Refreshed by every handleKey call; run compares it with the clock to start attract mode
     * after 7000 ms without input.
     */
    private long lastInputTime;
    /**
     * Set by respawn and read-and-cleared by consumeLevelReset, both under this object's lock.
     */
    private boolean levelReset;
    private boolean stopped;
    public static Vector events;
    /**
     * Points added when firing with a gun pickup; every frame each one is passed to
     * LevelState.trailScore.
     */
    public static Vector trailPoints;
    /**
     * Element 0 is the lead ball: only it costs a life when it drops, and several pickups act on
     * it alone.
     */
    public static Vector balls;
    private int paddleSpeed = 0;
    public SoundPlayer soundPlayer;
    public int gunCount = 0;
    public static boolean ufoSpawned;
    public static UfoSprite ufo;
    public boolean ballReplaced = false;
    public boolean fourBallsSpawned = false;
    public int demoLevelLimit = 5;
    public TextField nameField;
    public int gameOverLevel = 0;
    public int gameOverScore = 0;
    public static int frameDelay;
    public boolean speedRaised = false;
    /**
     * Starts at -1 so the first frame, at level 0, raises it to 0; frameDelay is 20 minus this
     * value.
     */
    public int speedLevel = -1;
    public static int ballSpeed;
    public BrickSmash midlet;
    private int[] firstLevel;
    private int[][] levels;

    public GameEngine(Game game, SoundPlayer soundPlayer, BrickSmash brickSmash) {
        this.firstLevel = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 3, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 3, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 2, 1, 3, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 3, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        this.midlet = brickSmash;
        this.levels = new LevelData().levels;
        this.soundPlayer = soundPlayer;
        this.gameCanvas = game;
        // Gives the canvas a back reference before the thread starts drawing.
        game.gameEngine = this;
        this.paddle = new PaddleSprite(Game.screenWidth / 2 - Paddle.width / 2, Game.screenHeight - Paddle.height - 4);
        this.paddle.image = Assets.paddleImage;
        this.paddle.width = Game.screenWidth / 8;
        this.paddle.height = Paddle.height;
        // Initial velocity scales with screen width, for example width 240 gives 240/80 = 3, so
        // (6, -6); the next line then replaces it with the larger of ballSpeed and 3.
        this.ball = new Ball(Game.screenWidth / 2 - Paddle.width / 4, this.paddle.y - 2 * Ball.ballSize, 2 * Math.max(1, Game.screenWidth / 80), 2 * -Math.max(1, Game.screenWidth / 80), 1);
        this.ball.setVelocity(Math.max(ballSpeed, Game.screenWidth / 80), -Math.max(ballSpeed, Game.screenWidth / 80));
        balls = new Vector();
        balls.addElement(this.ball);
        events = new Vector();
        levelIndex = 0;
        this.state = 0;
        this.stopped = false;
        // The opening layout uses level index -1 instead of a levels slot, so something is on
        // screen before any game starts.
        this.levelState = new LevelState(this.firstLevel, 11, -1, this);
        this.lastInputTime = System.currentTimeMillis();
        // The loop starts at once, so everything it reads, including balls and events, must
        // already be set up above.
        new Thread(this).start();
    }

    /**
     * Starts a new game: three lives, zero score, ball speed 1, then level 0 is loaded and the
     * ball placed on the paddle.
     */
    private void resetGame() {
        levelIndex = 0;
        this.lives = 3;
        this.score = 0;
        ballSpeed = 1;
        this.speedLevel = 0;
        this.loadLevel();
    }

    /**
     * Drops everything tied to the last life or level: falling markers, shots, gun pickups and the
     * once-per-level flags for the ball swap and the four extra balls.
     */
    private void clearLevel() {
        events.removeAllElements();
        this.paddle.reset();
        ((Ball)balls.elementAt(0)).ballIndex = 1;
        this.gunCount = 0;
        trailPoints.removeAllElements();
        this.ballReplaced = false;
        this.fourBallsSpawned = false;
    }

    /**
     * Puts the lead ball back above the centred paddle, discarding any extra balls by replacing
     * the balls vector. If a game is in play it switches to state 4 and pauses, so the player must
     * press fire again.
     */
    private void respawn() {
        this.clearLevel();
        if (this.state == 1) {
            this.state = 4;
            this.paused = true;
        }
        synchronized (this) {
            this.levelReset = true;
        }
        this.paddle.setPosition(Game.screenWidth / 2 - Paddle.width / 2, Game.screenHeight - Paddle.height - 4);
        this.ball = new Ball(Game.screenWidth / 2 - Paddle.width / 4, this.paddle.y - 2 * Ball.ballSize, ballSpeed, -ballSpeed, 1);
        this.ball.setPosition(Game.screenWidth / 2 - Paddle.width / 4, this.paddle.y - 2 * Ball.ballSize);
        // With ballSpeed 1 and width 240 the ball moves (3, -3); ballSpeed only wins on screens
        // narrower than 80 times its value.
        this.ball.setVelocity(Math.max(ballSpeed, Game.screenWidth / 80), -Math.max(ballSpeed, Game.screenWidth / 80));
        balls = new Vector();
        balls.addElement(this.ball);
        // serviceRepaints forces the reset position to be drawn before the loop continues.
        this.gameCanvas.repaint();
        this.gameCanvas.serviceRepaints();
    }

    /**
     * Builds the brick layout for levelIndex and plays a randomly chosen loop file only when a
     * game is under way (state 1 or 4), not in attract mode.
     */
    private void loadLevel() {
        this.levelState = new LevelState(this.levels[levelIndex], 11, levelIndex, this);
        int n = Utils.randomInt(0, 7);
        if (this.state == 1 || this.state == 4) {
            this.soundPlayer.play("loop" + n + ".mid");
        }
        this.respawn();
    }

    /**
     * Clearing a level resets speedRaised so run can raise speedLevel again when the new index is
     * a multiple of 4.
     */
    private void nextLevel() {
        this.speedRaised = false;
        ++levelIndex;
        if (levelIndex == this.demoLevelLimit) {
            // At demoLevelLimit the record store "verify" is opened without creating it; if that
            // throws, a form replaces the game screen and no new level is loaded.
            try {
                RecordStore.openRecordStore("verify", false);
            }
            catch (Exception e) {
                Form form = new Form("Demo Game");
                form.append("Thank you for playing the demo!\nTo update this demo game and get all the levels, please visit http://game-server.example/games and buy the upgrade.");
                form.addCommand(this.midlet.exitCommand);
                form.setCommandListener(this.midlet);
                Display.getDisplay(this.midlet).setCurrent(form);
                return;
            }
        }
        if (levelIndex == this.levels.length) {
            levelIndex = 0;
        }
        this.loadLevel();
    }

    /**
     * Keys are matched in this order: star starts music only when nothing is playing, keys 0 and 1
     * and game actions A and B are ignored, any other key starts a new game from states 0, 2 and
     * 3, and in state 4 only a fire action starts play.
     */
    public final void handleKey(int keyCode, int action) {
        this.lastKeyCode = action;
        this.lastInputTime = System.currentTimeMillis();
        if (keyCode == Canvas.KEY_STAR) {
            if (!this.soundPlayer.isPlaying()) {
                int loop = Utils.randomInt(0, 7);
                this.soundPlayer.play("loop" + loop + ".mid");
            }
            return;
        }
        if (keyCode == Canvas.KEY_NUM0 || action == Canvas.GAME_A) return;
        if (keyCode == Canvas.KEY_NUM1) return;
        if (action == Canvas.GAME_B) return;
        if (this.state == 0 || this.state == 2 || this.state == 3) {
            this.state = 4;
            this.resetGame();
            return;
        }
        if (this.state != 4) return;
        if (this.lastKeyCode != Canvas.FIRE) return;
        this.state = 1;
        this.paused = false;
    }

    /**
     * Needed because lastKeyCode acts as a held direction; the paddle only stops once it is
     * cleared.
     */
    public final void clearKey() {
        this.lastKeyCode = 0;
    }

    /**
     * Copies references, so the snapshot shares the live LevelState and paddle objects rather than
     * holding copies.
     */
    public final void saveState(GameSnapshot gameSnapshot) {
        gameSnapshot.levelState = this.levelState;
        gameSnapshot.paddle = this.paddle;
        gameSnapshot.state = this.state;
        gameSnapshot.score = this.score;
        gameSnapshot.lives = this.lives;
    }

    /**
     * Returns true only once per respawn, since reading clears the flag inside the same lock.
     */
    public final synchronized boolean consumeLevelReset() {
        boolean bl = this.levelReset;
        this.levelReset = false;
        return bl;
    }

    public final void stop() {
        this.stopped = true;
    }

    public static void addEvent(Marker marker) {
        events.addElement(marker);
    }

    /**
     * The index only advances when the current marker stays; a caught marker is removed, which
     * shifts later elements down into the same slot.
     */
    private void processEvents() {
        int n = 0;
        while (n < GameEngine.events.size()) {
            Marker marker = (Marker)GameEngine.events.elementAt(n);
            if (marker.collidesWith(this.paddle) && !marker.caught) {
                // Marker kinds: 0 widens the paddle, 1 adds a ball, 2 speeds up the lead ball, 3
                // adds a life, 4 swaps the lead ball, 5 adds a gun, 6 adds four balls, 7 costs a
                // life, 8 and 9 add 10 and 20 points.
                if (marker.kind == 0) {
                    this.paddle.widen();
                }
                if (marker.kind == 1) {
                    // The new ball starts at the top-left corner moving down and right at width/80
                    // per frame, at least 1.
                    Ball ball1 = new Ball(Game.screenWidth / 2 - Paddle.width / 4, this.paddle.y - 2 * Ball.ballSize, 2 * Math.max(1, Game.screenWidth / 80), 2 * -Math.max(1, Game.screenWidth / 80), 2);
                    ball1.setPosition(0, 0);
                    ball1.setVelocity(Math.max(1, Game.screenWidth / 80), Math.max(1, Game.screenWidth / 80));
                    GameEngine.balls.addElement(ball1);
                }
                if (marker.kind == 2) {
                    Ball ball1 = (Ball)GameEngine.balls.elementAt(0);
                    // Speed grows by one away from zero on each axis, for example (-3, 2) becomes
                    // (-4, 3).
                    int dx = ball1.dx < 0 ? ball1.dx - 1 : ball1.dx + 1;
                    ball1.setVelocity(dx, ball1.dy < 0 ? ball1.dy - 1 : ball1.dy + 1);
                }
                if (marker.kind == 3) {
                    ++this.lives;
                }
                // Only once per life or level: ballReplaced is cleared in clearLevel.
                if (marker.kind == 4 && !this.ballReplaced) {
                    Ball ball1 = (Ball)GameEngine.balls.elementAt(0);
                    Ball ball2 = new Ball(Game.screenWidth / 2 - Paddle.width / 4, this.paddle.y - 2 * Ball.ballSize, GameEngine.ballSpeed * Math.max(1, Game.screenWidth / 80), GameEngine.ballSpeed * -Math.max(1, Game.screenWidth / 80), 3);
                    ball2.setPosition(ball1.x, this.ball.y);
                    ball2.setVelocity(ball1.dx, ball1.dy);
                    // The replacement keeps the lead ball's velocity and takes over slot 0, so it
                    // still counts as the ball that costs a life.
                    GameEngine.balls.setElementAt(ball2, 0);
                    this.ballReplaced = true;
                }
                if (marker.kind == 5) {
                    ++this.gunCount;
                }
                if (marker.kind == 6 && !this.fourBallsSpawned) {
                    // One extra ball from each corner
                    int n2 = 0;
                    while (n2 < 4) {
                        Ball ball1 = new Ball(Game.screenWidth / 2 - Paddle.width / 4, this.paddle.y - 2 * Ball.ballSize, 2 * Math.max(1, Game.screenWidth / 80), 2 * -Math.max(1, Game.screenWidth / 80), 2);
                        // The velocity is kept at least 1 in each direction even on screens
                        // narrower than 80, where width/80 is 0.
                        int n3 = Game.screenWidth / 80;
                        switch (n2) {
                            case 0: {
                                ball1.setPosition(0, 0);
                                ball1.setVelocity(Math.max(1, n3), Math.max(1, n3));
                                break;
                            }
                            case 1: {
                                ball1.setPosition(Game.screenWidth - 10, 0);
                                ball1.setVelocity(Math.min(-1, -n3), Math.max(1, n3));
                                break;
                            }
                            case 2: {
                                ball1.setPosition(0, Game.playHeight - 20);
                                ball1.setVelocity(Math.max(1, n3), Math.min(-1, -n3));
                                break;
                            }
                            case 3: {
                                ball1.setPosition(Game.screenWidth - 10, Game.playHeight - 20);
                                ball1.setVelocity(Math.min(-1, -n3), Math.min(-1, -n3));
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        GameEngine.balls.addElement(ball1);
                        this.fourBallsSpawned = true;
                        ++n2;
                    }
                }
                if (marker.kind == 7) {
                    --this.lives;
                }
                if (marker.kind == 8) {
                    this.score += 10;
                }
                if (marker.kind == 9) {
                    this.score += 20;
                }
                marker.caught = true;
                GameEngine.events.removeElement(marker);
                continue;
            }
            ++n;
        }
    }

    /**
     * touching persists across frames and is shared by all ball pairs; frameStart marks when the
     * current frame began.
     */
    public final void run() {
        boolean touching = false;
        long frameStart = System.currentTimeMillis();
        while (!this.stopped) {
            // The UFO is created once, the first time state 4 is reached, at x -100 to the left of
            // the screen.
            if (!GameEngine.ufoSpawned && this.state == 4) {
                GameEngine.ufo = new UfoSprite(0, -100, 0);
                GameEngine.ufoSpawned = true;
            }
            // Idle for over seven seconds on the title or game-over screen starts a fresh game in
            // attract mode.
            if ((this.state == 0 || this.state == 2) && System.currentTimeMillis() - this.lastInputTime > 7000) {
                this.state = 3;
                this.resetGame();
            }
            int paddleX = this.paddle.x;
            int paddleWidth = this.paddle.width;
            if (this.state == 3) {
                // Attract mode: steer the paddle towards the lead ball
                Ball lead = (Ball)GameEngine.balls.elementAt(0);
                int ballX = lead.x + Ball.ballSize;
                int paddleCentre = paddleX + Paddle.width / 2;
                // The paddle holds still while the ball is within the middle half: paddle x 100
                // and width 40 give a margin of 10, so no key between 110 and 130, LEFT if the
                // ball is left of the centre, otherwise RIGHT.
                int margin = paddleWidth / 4;
                this.lastKeyCode = ballX >= paddleX + margin && ballX <= paddleX + paddleWidth - margin ? 0 : (ballX < paddleCentre ? Canvas.LEFT : Canvas.RIGHT);
                this.processEvents();
            }
            if ((this.state == 1 || this.state == 3) && !this.paused) {
                this.paddleSpeed = 0;
                if (this.lastKeyCode == Canvas.LEFT || this.lastKeyCode == Canvas.KEY_NUM4) {
                    // In attract mode the paddle moves at a third of its speed, and at least 1, so
                    // Paddle.speed 4 gives 1.
                    this.paddleSpeed = Math.min(-1, - Paddle.speed / (this.state == 3 ? 3 : 1));
                } else if (this.lastKeyCode == Canvas.RIGHT || this.lastKeyCode == Canvas.KEY_NUM6) {
                    this.paddleSpeed = Math.max(1, Paddle.speed / (this.state == 3 ? 3 : 1));
                }
                // A shot is fired at most every 300 ms after the newest trail point; two side
                // shots at quarter widths once more than one gun is collected, one central shot
                // otherwise, and straight away when none exist.
                if (this.gunCount > 0 && (this.lastKeyCode == Canvas.FIRE || this.lastKeyCode == Canvas.KEY_NUM5)) {
                    long now = new Date().getTime();
                    if (GameEngine.trailPoints.size() > 0) {
                        if (now - ((TrailPoint)GameEngine.trailPoints.elementAt(GameEngine.trailPoints.size() - 1)).timestamp > 300) {
                            if (this.gunCount > 1) {
                                GameEngine.trailPoints.addElement(new TrailPoint(0, this.paddle.x + this.paddle.width / 4, this.paddle.y, now));
                                GameEngine.trailPoints.addElement(new TrailPoint(0, this.paddle.x + this.paddle.width - this.paddle.width / 4, this.paddle.y, now));
                            } else {
                                GameEngine.trailPoints.addElement(new TrailPoint(0, this.paddle.x + this.paddle.width / 2, this.paddle.y, now));
                            }
                        }
                    } else {
                        GameEngine.trailPoints.addElement(new TrailPoint(0, this.paddle.x + this.paddle.width / 2, this.paddle.y, now));
                    }
                }
                int n = 0;
                while (n < GameEngine.trailPoints.size()) {
                    TrailPoint trailPoint = (TrailPoint)GameEngine.trailPoints.elementAt(n);
                    this.score += this.levelState.trailScore(trailPoint);
                    ++n;
                }
                // The paddle moves only when not already touching the edge it is heading for.
                if (this.paddleSpeed < 0 && paddleX > 0 || this.paddleSpeed > 0 && paddleX + paddleWidth < Game.screenWidth) {
                    this.paddle.translate(this.paddleSpeed, 0);
                }
                int i = 0;
                while (i < GameEngine.balls.size()) {
                    Ball ball = (Ball)GameEngine.balls.elementAt(i);
                    ball.move();
                    // Side walls and the top reverse the ball; there is no bottom wall, so a ball
                    // below the paddle is handled further down.
                    if (ball.x <= 0 || ball.x >= Game.screenWidth - ball.width - 1) {
                        ball.reverseX();
                    }
                    if (ball.y <= 0) {
                        ball.reverseY();
                    }
                    // Only bounce on the first frame of a contact
                    if (ball.collidesWith(this.paddle)) {
                        if (!ball.touchingPaddle) {
                            ball.bounce(this.paddle);
                        }
                        ball.touchingPaddle = true;
                    } else {
                        ball.touchingPaddle = false;
                    }
                    int j = 0;
                    while (j < GameEngine.balls.size()) {
                        Ball other = (Ball)GameEngine.balls.elementAt(j);
                        if (j != i) {
                            if (other.collidesWith(ball)) {
                                if (!touching) {
                                    other.bounce(ball);
                                }
                                touching = true;
                            } else {
                                touching = false;
                            }
                        }
                        ++j;
                    }
                    // Adds the points LevelState gives for this ball's hits at this index.
                    this.score += this.levelState.ballPoints(ball, i);
                    // The high score only follows the score during real play, not attract mode.
                    if (this.state == 1 && this.score >= this.highScore) {
                        this.highScore = this.score;
                    }
                    if (this.levelState.isCleared()) {
                        this.nextLevel();
                    }
                    // Only the lead ball ends a life; lives drop only in state 1, so attract mode
                    // just respawns. With lives below zero the game ends, and from level 5 on the
                    // score is checked against the stored high score, which stops the loop unless
                    // checkHighScore returns 0.
                    if (ball.y >= this.paddle.y + this.paddle.height) {
                        if (i == 0) {
                            if (this.state == 1) {
                                --this.lives;
                            }
                            if (this.lives < 0) {
                                this.state = 2;
                                if (GameEngine.levelIndex >= 5) {
                                    this.gameOverLevel = GameEngine.levelIndex;
                                    this.gameOverScore = this.score;
                                    if (this.checkHighScore() != 0) {
                                        this.stop();
                                    }
                                }
                                GameEngine.levelIndex = 0;
                            }
                            this.respawn();
                        }
                    }
                    ++i;
                }
                this.processEvents();
            }
            // While waiting for fire, the paddle and the lead ball move together at full speed so
            // the ball stays on the paddle.
            if (this.state == 4) {
                if (this.lastKeyCode == Canvas.LEFT) {
                    if (this.paddle.x > 0) {
                        this.paddle.translate(- Paddle.speed, 0);
                        this.ball.translate(- Paddle.speed, 0);
                    }
                } else if (this.lastKeyCode == Canvas.RIGHT && this.paddle.x + this.paddle.width < Game.screenWidth) {
                    this.paddle.translate(Paddle.speed, 0);
                    this.ball.translate(Paddle.speed, 0);
                }
            }
            this.gameCanvas.repaint();
            int elapsed = (int)(System.currentTimeMillis() - frameStart);
            // speedLevel rises once each time a level index divisible by 4 is entered, shortening
            // the frame: speedLevel 2 gives a delay of 18 ms, so a frame that took 12 ms sleeps 6.
            if (GameEngine.levelIndex % 4 == 0 && !this.speedRaised) {
                ++this.speedLevel;
                this.speedRaised = true;
            }
            GameEngine.frameDelay = 20 - this.speedLevel;
            if (elapsed < GameEngine.frameDelay) {
                try {
                    Thread.sleep(GameEngine.frameDelay - elapsed);
                }
                catch (InterruptedException e) {}
            }
            frameStart = System.currentTimeMillis();
        }
    }

    /**
     * Compares the score with record 1 of the existing "scores" store, read as decimal text. A
     * higher score is written back and a name entry form with an 8-character field is shown,
     * returning 1; otherwise 0 is returned. Any exception, such as a missing store or unparsable
     * record, also returns 1.
     */
    private int checkHighScore() {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore("scores", false);
            byte[] record = recordStore.getRecord(1);
            int n = Integer.parseInt(new String(record));
            if (n < this.score) {
                record = String.valueOf(this.score).getBytes();
                recordStore.setRecord(1, record, 0, record.length);
            } else {
                recordStore.closeRecordStore();
                return 0;
            }
            recordStore.closeRecordStore();
            Form form = new Form("New High Score!");
            form.append("Enter you name:\n");
            this.nameField = new TextField("", "", 8, TextField.ANY);
            form.append(this.nameField);
            form.addCommand(this.midlet.submitCommand);
            form.addCommand(this.midlet.exitCommand);
            form.setCommandListener(this.midlet);
            Display.getDisplay(this.midlet).setCurrent(form);
            return 1;
        }
        catch (Exception e) {
            e.printStackTrace();
            try {
                recordStore.closeRecordStore();
            }
            catch (Exception e2) {}
            return 1;
        }
    }

    static {
        // Static fields are set once when the class loads, so trailPoints lives across engine
        // instances, while the constructor replaces balls and events.
        trailPoints = new Vector();
        ufoSpawned = false;
        frameDelay = 0;
        ballSpeed = 0;
    }
}
