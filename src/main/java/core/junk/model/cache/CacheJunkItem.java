package core.junk.model.cache;

import core.junk.model.AbstractJunkItem;

import java.util.List;

/**
 * The cache of one app or folder: its cache folders as sub-items. Its path and size are those of
 * the sub-items (the first one's path, the sum of their sizes).
 */
public class CacheJunkItem extends AbstractJunkItem {
    private final List<SubItem> subItems;

    public CacheJunkItem(String name, List<SubItem> subItems) {
        super(name, subItems.get(0).getPath(), totalSize(subItems));
        this.subItems = subItems;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }

    private static long totalSize(List<SubItem> subItems) {
        long size = 0;
        for (SubItem item : subItems) {
            size += item.getSize();
        }
        return size;
    }

    /** One cache folder. */
    public static class SubItem extends AbstractJunkItem {
        public SubItem(String name, String path, long size) {
            super(name, path, size);
        }
    }
}
