package core.clean.sdk.api;

import core.app.common.tree.JunkType;

import java.util.HashMap;
import java.util.List;

/** What a junk scan found: the total size in bytes and the items of each category. */
public class CleanResult {
    private final long totalSize;
    private final HashMap<JunkType, List<?>> resultMap;

    public CleanResult(long totalSize, HashMap<JunkType, List<?>> resultMap) {
        this.totalSize = totalSize;
        this.resultMap = resultMap;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public HashMap<JunkType, List<?>> getResultMap() {
        return resultMap;
    }
}
