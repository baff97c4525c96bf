/*
 * Three ints (best, recent and total) read from a "|"-separated string, then copied as doubles
 * into ratios under keys 1, 2 and 3.
 */
package app.config;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Scores.
 */
public class Scores {
    /**
     * The Best.
     */
    public int best = 100;
    /**
     * The Recent.
     */
    public int recent = 0;
    /**
     * The Total.
     */
    public int total = 0;
    /**
     * The Ratios.
     */
    Map<Integer, Double> ratios = new HashMap<>();

    /**
     * 解析数值并记录到 ratios
     *
     * @param set 以"|"分割的int值组合
     */
    public void parse(String set) {
        if (set != null && set.split("\\|").length != 0) {
            try {
                String[] sp = set.split("\\|");
                this.best = Integer.parseInt(sp[0]);
                this.recent = Integer.parseInt(sp[1]);
                this.total = Integer.parseInt(sp[2]);
            } catch (Exception ex) {
                Logger.error(ex.toString());
            }
        }

        // Runs even when set is null or parsing failed, so ratios always mirrors the current
        // fields; for example, the defaults give {1=100.0, 2=0.0, 3=0.0}.
        ratios.put(1, (double) this.best);
        ratios.put(2, (double) this.recent);
        ratios.put(3, (double) this.total);
    }

    @Override
    public String toString() {
        return best + "|" + recent + "|" + total;
    }
}
