package com.telverix.games.lib_pops.config;

/**
 * The popups a strategy can ask for: a function notification, named or picked at random.
 */
public enum PopupType {
    FUNC_RANDOM,
    FUNC_CLEAN,
    FUNC_RAM_BOOST,
    FUNC_COOL,
    FUNC_NET_BOOST,
    FUNC_POWER_SAVE;

    /**
     * Returns the type named by a strategy's popup_types, or null when the name is unsupported.
     */
    public static PopupType createPopupType(String name) {
        for (PopupType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
