package app.config;

/**
 * The type Point.
 */
public class Point {
    /**
     * The x.
     */
    public int x = 0;
    /**
     * The y.
     */
    public int y = 0;

    /**
     * Renders as "x|y", so x=3, y=4 gives "3|4".
     */
    public String toString() {
        return x + "|" + y;
    }

}
