/*
 * Random helpers backed by one shared Random.
 */
package app.util;

import java.util.Random;

public class RandomUtils {
    private static final char[] CHARACTER_ARRAY = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final Random RANDOM = new Random();

    /**
     * Roll boolean.
     *
     * @param chance the chance
     * @return the boolean
     */
    public static final boolean rollPercent(double chance) {
        int myNumber = RANDOM.nextInt(10000) + 1;
        // The int cast applies to chance before the multiply, so 30 or 30.9 gives 3000, and a draw
        // from 1 to 10000 then succeeds 30% of the time.
        int ratio = (int) chance * 100;
        return (myNumber <= ratio);
    }
}
