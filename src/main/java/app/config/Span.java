/*
 * Start and end of a range, printed as "start|end".
 */
package app.config;

/**
 * 一段距离或区间
 */
public class Span {
    /**
     * 起点
     */
    public int start = 0;
    public int end = 1;

    public String toString() {
        return start + "|" + end;
    }

}
