/*
 * Reads a "|"-separated list of ints into a header and the values list; toString prints header and
 * limit, and parse never changes limit.
 */
package app.config;

import java.util.ArrayList;

/**
 * The type Int list.
 */
public class IntList {
    private int header = 0;
    private int limit = 30;

    /**
     * The Values.
     */
    public ArrayList<Integer> values = new ArrayList<>();

    /**
     * Parse.
     *
     * @param set the set
     */
    public void parse(String set) {
        if (set == null || set.split("\\|").length == 0) return;
        String[] sp = set.split("\\|");
        this.header = Integer.parseInt(sp[0]);
        // Values are appended, not replaced, so a second parse adds to the earlier ones; a
        // non-number throws NumberFormatException out of parse.
        for (int i = 1; i < sp.length; i++) {
            values.add(Integer.parseInt(sp[i]));
        }
    }

    @Override
    public String toString() {
        return header + "|" + limit;
    }
}
