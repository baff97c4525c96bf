/*
 * Width and height, 100 each by default, read from a "|"-separated string by parse.
 */
package app.config;

/**
 * The type Size.
 */
public class Size {
    private int width = 100;
    private int height = 100;

    /**
     * Parse.
     *
     * @param set the set
     */
    public void parse(String set) {
        if (set == null || set.split("\\|").length == 0) return;
        // There is no catch here: a single field or a non-number throws out of parse.
        String[] sp = set.split("\\|");
        this.width = Integer.parseInt(sp[0]);
        this.height = Integer.parseInt(sp[1]);
    }

    @Override
    public String toString() {
        return width + "|" + height;
    }
}
