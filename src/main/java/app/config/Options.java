package app.config;

import app.log.Logger;
import app.util.RandomUtils;

/**
 * The type Options.
 */
public class Options {
    private int chancePercent = 100;
    /**
     * The timer's period in seconds.
     */
    public int periodSeconds = 30;
    /**
     * Every videoEvery-th tick tries a video; 0 never does.
     */
    public int videoEvery = 0;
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
            this.chancePercent = Integer.parseInt(sp[0]);
            this.periodSeconds = Integer.parseInt(sp[1]);
            this.videoEvery = Integer.parseInt(sp[2]);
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
        return chancePercent + "|" + periodSeconds + "|" + videoEvery + "|" + bonus;
    }


    /**
     * Roll chance boolean.
     *
     * @return the boolean
     */
    public boolean rollChance() {
        // 30 gives true about 30 times in 100.
        return RandomUtils.rollPercent(this.chancePercent);
    }
}
