package com.cleaner.core.event;

/**
 * EventBus event posted when a clean finishes, carrying its time in milliseconds.
 */
public class TimeValue {
    private final long time;

    public TimeValue(long time) {
        this.time = time;
    }
}
