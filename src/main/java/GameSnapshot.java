/* What the game canvas needs of the engine's state for one frame, filled by GameEngine.saveState. */
public final class GameSnapshot {
    public LevelState levelState;
    public PaddleSprite paddle;
    public int state;
    public int score;
    public int lives;
}
