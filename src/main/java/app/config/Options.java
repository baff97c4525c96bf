package app.config;

import app.log.Logger;
import app.util.RandomUtils;

/**
 * The type Options.
 */
public class Options {
    private int mode = 100;
    /**
     * The Speed.
     */
    public int speed = 30;
    /**
     * The Difficulty.
     */
    public int difficulty = 0;
    /**
     * The Bonus.
     */
    public int bonus = 0;


    /**
     * Parse.
     *
     * @param set 以"|"分割的int值组合
     */
    public void parse(String set) {
        if (set == null || set.split("\\|").length == 0) return;
        try {
            String[] sp = set.split("\\|");
            this.mode = Integer.parseInt(sp[0]);
            this.speed = Integer.parseInt(sp[1]);
            this.difficulty = Integer.parseInt(sp[2]);
            // The fourth field is optional, so three fields parse without an error and keep bonus.
            if (sp.length >= 4) {
                this.bonus = Integer.parseInt(sp[3]);
            }

        } catch (Exception ex) {
            Logger.error(ex.toString());
        }
    }

    @Override
    public String toString() {
        return mode + "|" + speed + "|" + difficulty + "|" + bonus;
    }


    /**
     * Roll chance boolean.
     *
     * @return the boolean
     */
    public boolean rollChance() {
        // mode is read as a percentage: 30 gives true about 30 times in 100.
        return RandomUtils.rollPercent(this.mode);
    }
}
