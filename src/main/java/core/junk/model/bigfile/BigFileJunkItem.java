package core.junk.model.bigfile;

import core.junk.model.AbstractJunkItem;

/** A file at or above the big-file size. */
public class BigFileJunkItem extends AbstractJunkItem {
    public BigFileJunkItem(String name, String path, long size) {
        super(name, path, size);
    }
}
