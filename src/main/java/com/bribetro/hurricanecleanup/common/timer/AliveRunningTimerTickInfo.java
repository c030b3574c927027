/*
 * Plain holder for a tick count and a tick time in milliseconds, kept by @Keep against renaming.
 */
package com.bribetro.hurricanecleanup.common.timer;

import androidx.annotation.Keep;

@Keep
public class AliveRunningTimerTickInfo {
    private int tickCount;
    private long tickTimeMs;

    public int getTickCount() {
        return tickCount;
    }

    public long getTickTimeMs() {
        return tickTimeMs;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    public void setTickTimeMs(long tickTimeMs) {
        this.tickTimeMs = tickTimeMs;
    }
}
