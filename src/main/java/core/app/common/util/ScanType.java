package core.app.common.util;

import core.app.common.tree.JunkType;

import static core.app.common.tree.JunkType.*;

/**
 * What a scan looks for. The value travels as the "JunkType" extra of the junk-clean screen. Each
 * scan runs in steps, one group of categories each; the junk-clean screen splits its progress bar
 * into as many segments.
 */
public enum ScanType {
    ALL_JUNK(0, new JunkType[][]{{APK_JUNK, LOG_JUNK, TMP_JUNK}, {AD_JUNK, CACHE_JUNK}, {RESIDUAL_JUNK},
            {THUMBNAIL_JUNK}, {DOC_JUNK, AUDIO_JUNK, JunkType.VIDEO_JUNK, SCREENSHOT_JUNK, JunkType.PHOTO_JUNK, BIG_JUNK}}),
    HOME_JUNK(1, new JunkType[][]{{APK_JUNK, LOG_JUNK, TMP_JUNK}, {AD_JUNK}, {CACHE_JUNK}, {RESIDUAL_JUNK},
            {THUMBNAIL_JUNK}}),
    PHOTO_JUNK(2, new JunkType[][]{{THUMBNAIL_JUNK}, {SCREENSHOT_JUNK}, {JunkType.PHOTO_JUNK}}),
    BIG_FILE_JUNK(3, new JunkType[][]{{BIG_JUNK}}),
    VIDEO_JUNK(4, new JunkType[][]{{JunkType.VIDEO_JUNK}});

    private final int value;
    private final JunkType[][] steps;

    ScanType(int value, JunkType[][] steps) {
        this.value = value;
        this.steps = steps;
    }

    public int getValue() {
        return value;
    }

    JunkType[][] getSteps() {
        return steps;
    }

    boolean looksFor(JunkType junkType) {
        for (JunkType[] step : steps) {
            for (JunkType type : step) {
                if (type == junkType) {
                    return true;
                }
            }
        }
        return false;
    }
}
