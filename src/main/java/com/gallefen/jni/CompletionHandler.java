package com.gallefen.jni;

/**
 * Result callback handed in by the game for calls that answer later.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void setProgressData(T value);

    void complete();
}
