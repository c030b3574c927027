package app.cleaner.common.cache.event;

/**
 * Posted when a cached state changes; type names the change (e.g. 101 after a cool-down).
 */
public class CacheEvent {
    public final int type;
    public final int arg;
    public final long time;

    public CacheEvent(int type, int arg, long time) {
        this.type = type;
        this.arg = arg;
        this.time = time;
    }
}
