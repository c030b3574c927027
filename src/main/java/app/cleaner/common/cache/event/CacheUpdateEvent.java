/*
 * Data-free EventBus signal that cache state has changed.
 */
package app.cleaner.common.cache.event;

public class CacheUpdateEvent {
    public CacheUpdateEvent() {
    }
}
