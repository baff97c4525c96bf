/*
 * Volume, music and effects read in that order from a "|"-separated string and written back in
 * that order by toString; defaults are 30, 0 and 0.
 */
package app.config;

import app.log.Logger;

/**
 * The type Settings 2.
 */
public class Settings2 {
    /**
     * The Volume.
     */
    public int volume = 30;
    /**
     * The Music.
     */
    public int music = 0;
    /**
     * The Effects.
     */
    public int effects = 0;

    /**
     * Parse.
     *
     * @param set 以"|"分割的int值组合
     */
    public void parse(String set) {
        if (set == null || set.split("\\|").length == 0) return;
        try {
            String[] sp = set.split("\\|");
            this.volume = Integer.parseInt(sp[0]);
            this.music = Integer.parseInt(sp[1]);
            this.effects = Integer.parseInt(sp[2]);
        } catch (Exception ex) {
            // Fewer than three fields or a non-number is logged here, and any values already
            // assigned above are kept.
            Logger.error(ex.toString());
        }
    }

    @Override
    public String toString() {
        return volume + "|" + music + "|" + effects;
    }
}
