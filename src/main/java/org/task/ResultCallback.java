package org.task;

/**
 * Receives the result of a background task, on the main thread.
 */
public interface ResultCallback<T> {
    void onResult(T item);
}
