package core.app.common.tree;

/**
 * The junk categories a scan sorts its finds into. The value is the category's group id in the
 * junk tree, so it starts at 1 (0 marks a root's pId).
 */
public enum JunkType {
    AD_JUNK(1),
    APK_JUNK(2),
    TMP_JUNK(3),
    LOG_JUNK(4),
    CACHE_JUNK(5),
    RESIDUAL_JUNK(6),
    THUMBNAIL_JUNK(7),
    DOC_JUNK(8),
    AUDIO_JUNK(9),
    VIDEO_JUNK(10),
    SCREENSHOT_JUNK(11),
    PHOTO_JUNK(12),
    BIG_JUNK(13);

    private final int value;

    JunkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
