/*
 * Holds ad-platform settings (an app id, an app key and five placement ids) that create maps from
 * JSON text through JsonUtils.fromJson. The field names serve as the mapped keys. @Keep stops the
 * shrinker from renaming them, which a reflection-based parser needs. Every field starts as an
 * empty string, and only the video placement can be changed after parsing.
 */
package com.bribetro.hurricanecleanup.common.firebase;

import app.common.util.json.JsonUtils;

import androidx.annotation.Keep;

@Keep
public class ToponCfg {
    private String app_id = "";
    private String app_key = "";
    private String placement_id_inter = "";
    private String placement_id_native = "";
    private String placement_id_video = "";
    private String placement_id_splash = "";
    private String placement_id_banner = "";

    /**
     * Returns whatever JsonUtils.fromJson produces for this class, without any checking of its
     * own.
     */
    public static ToponCfg create(String text) {
        return JsonUtils.fromJson(text, ToponCfg.class);
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getPlacement_id_banner() {
        return placement_id_banner;
    }

    public String getPlacement_id_inter() {
        return placement_id_inter;
    }

    public String getPlacement_id_native() {
        return placement_id_native;
    }

    public String getPlacement_id_splash() {
        return placement_id_splash;
    }

    public String getPlacement_id_video() {
        return placement_id_video;
    }

    /**
     * The only setter, so the video placement is the one id a caller can replace after create.
     */
    public void setPlacement_id_video(String placement_id_video) {
        this.placement_id_video = placement_id_video;
    }
}
