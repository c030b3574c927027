package com.telverix.games.lib_pops.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * An event that may raise a popup, named by a strategy's event_type. One instance per name, so
 * event types compare with == and serve as map keys.
 */
public final class EventType {
    private static final Map<String, EventType> TYPES = new HashMap<>();

    private final String name;

    private EventType(String name) {
        this.name = name;
    }

    /**
     * Returns the one instance for this name, or null for an empty name.
     */
    public static synchronized EventType createEventType(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        EventType type = TYPES.get(name);
        if (type == null) {
            type = new EventType(name);
            TYPES.put(name, type);
        }
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
