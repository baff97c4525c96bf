/*
 * Two ints, 30 and 0 by default, read from a "|"-separated string by parse and written back in the
 * same form by toString.
 */
package app.config;

import app.log.Logger;

/**
 * The type Duo.
 */
public class Duo {
    private int first = 30;
    private int second = 0;

    /**
     * Parse.
     *
     * @param set the set
     */
    public void parse(String set) {
        if (set == null || set.split("\\|").length == 0) return;
        try {
            String[] sp = set.split("\\|");
            this.first = Integer.parseInt(sp[0]);
            // With only one field this throws; the catch logs it, and first keeps the value just
            // parsed.
            this.second = Integer.parseInt(sp[1]);
        } catch (Exception ex) {
            Logger.error(ex.toString());
        }
    }

    @Override
    public String toString() {
        return first + "|" + second;
    }
}
