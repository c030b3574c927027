/*
 * Turns raw config text into JSON through PopupConfigCenter.parseConfig, maps that JSON onto this
 * class, and keeps the raw text alongside.
 */
package com.bribetro.hurricanecleanup.common.firebase;

import app.common.util.json.JsonUtils;

import androidx.annotation.Keep;

import com.bribetro.hurricanecleanup.App;
import com.telverix.games.lib_pops.config.PopupConfigCenter;

/**
 * 存储原text
 */
@Keep
public class TwEnCfg {
    private String originalText;

    public static TwEnCfg create(String text) {
        String jsonConfig;
        // Any Throwable from the parser is printed and swallowed, so create still returns an
        // object.
        try {
            jsonConfig = PopupConfigCenter.parseConfig(App.getInstance(), text, null);
        } catch (Throwable e) {
            e.printStackTrace();
            // On failure an empty JSON object is mapped instead, which yields an object with no
            // parsed values.
            jsonConfig = "{}";
        }
        TwEnCfg cfg = JsonUtils.fromJson(jsonConfig, TwEnCfg.class);
        // The raw input is stored even when parsing failed, so callers can still read the text.
        cfg.setOriginalText(text);
        return cfg;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }
}
