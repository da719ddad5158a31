import java.util.Random;

public final class Utils {
    private static final Random random = new Random();

    /** A random int from min to max - 1. */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
