/*
 * Wraps Android logging so each line is tagged with the calling file and prefixed with the calling
 * method and line; debug and error first record that caller in shared static fields, which format
 * then reads.
 */
package app.log;

import android.util.Log;

/**
 * The type Logger.
 */
public class Logger {
    static String tag;
    /**
     * The constant line.
     */
    static int line;
    /**
     * The Method.
     */
    static String method;

    private static String format(String message) {
        // method + (tag:line) + message
        StringBuffer b = new StringBuffer();
        b.append(method);
        b.append("(");
        b.append(tag);
        b.append(":");
        b.append(line);
        b.append(")");
        b.append(message);
        return b.toString();
    }

    /**
     * Debug.
     *
     * @param message the message
     */
    public static void debug(String message) {
        captureCaller(new Throwable().getStackTrace());
        Log.d(tag, format(message));
    }

    /**
     * Error. Long messages are logged in chunks of 2000 characters.
     *
     * @param message the message
     */
    public static void error(String message) {
        captureCaller(new Throwable().getStackTrace());
        // Splits into 2000-character chunks, at most 100, each tagged with tag plus the chunk
        // index, and the last piece uses the plain tag; a 4500-character message logs 0–2000 as
        // tag0, 2000–4000 as tag1, then 4000–4500 under tag.
        int max = 100, step = 2000;
        int length = message.length(), start = 0, end = step;
        for (int i = 0; i < max; i++) {
            if (length > end) {
                Log.e(tag + i, format(message.substring(start, end)));
                start = end;
                end = end + step;
            } else {
                Log.e(tag, format(message.substring(start, length)));
                break;
            }
        }
    }

    private static void captureCaller(StackTraceElement[] elements) {
        // Index 0 is debug or error itself, because the Throwable is created there, so index 1 is
        // their caller.
        tag = "GALLEFEN-" + elements[1].getFileName();
        method = elements[1].getMethodName();
        line = elements[1].getLineNumber();
    }

}
