/*
 * Four ints (level, gold, lives and score) read in that order from a "|"-separated string by parse
 * and written back in the same order by toString.
 */
package app.config;

import app.log.Logger;

/**
 * The type Levels.
 */
public class Levels {
    private int level = 1;
    private int gold = 100;
    private int lives = 0;
    /**
     * The Score.
     */
    public int score = 1500;

    /**
     * Parse.
     *
     * @param set 以"|"分割的int值组合
     */
    public void parse(String set) {
        if (set == null || set.split("\\|").length == 0) return;
        try {
            String[] sp = set.split("\\|");
            this.level = Integer.parseInt(sp[0]);
            this.gold = Integer.parseInt(sp[1]);
            this.lives = Integer.parseInt(sp[2]);
            this.score = Integer.parseInt(sp[3]);
        } catch (Exception ex) {
            // Too few fields or a non-number ends up here; fields parsed before the failure keep
            // their new values.
            Logger.error(ex.toString());
        }
    }

    @Override
    public String toString() {
        return level + "|" + gold + "|" + lives + "|" + score;
    }
}
