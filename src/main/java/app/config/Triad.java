package app.config;

import app.log.Logger;

/**
 * The type Triad.
 */
public class Triad {
    /**
     * The First.
     */
    public int first = 1;
    /**
     * The Second.
     */
    public int second = 1;
    /**
     * The Third.
     */
    public int third = 100;

    /**
     * Parse.
     *
     * @param set 以"|"分割的int值组合
     */
    public void parse(String set) {
        // Fields are assigned left to right. A bad or missing field logs the error and leaves that
        // field and later ones unchanged, while earlier ones are already updated.
        if (set == null || set.split("\\|").length == 0) return;
        try {
            String[] sp = set.split("\\|");
            this.first = Integer.parseInt(sp[0]);
            this.second = Integer.parseInt(sp[1]);
            this.third = Integer.parseInt(sp[2]);
        } catch (Exception ex) {
            Logger.error(ex.toString());
        }
    }

    @Override
    public String toString() {
        // Uses the same "|" layout that parse reads, so parse(toString()) gives back the same
        // values.
        return first + "|" + second + "|" + third;
    }

    /**
     * Instantiates a new Triad.
     */
    public Triad() {
    }

    /**
     * Instantiates a new Triad.
     *
     * @param first  the first
     * @param second the second
     * @param third  the third
     */
    public Triad(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
