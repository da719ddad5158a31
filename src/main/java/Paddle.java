/*
 * The paddle's starting size and speed, from the screen size. A screen 176 wide gives a paddle 22
 * by 5 that moves 4 pixels a frame. The marker tiles are painted at the same size.
 */
public final class Paddle {
    public static final int baseWidth = Game.screenWidth / 8;
    public static final int baseHeight = Math.max(4, Game.screenHeight / 40);
    public static int width = baseWidth;
    public static int height = baseHeight;
    public static int speed = Math.max(2, Game.screenWidth / 40);
}
