/*
 * Gives temporary files their own junk item type and category.
 */
package core.junk.model.file;

import core.junk.model.AbstractJunkItem;

/** A temporary file. */
public class TmpJunkItem extends AbstractJunkItem {
    public TmpJunkItem(String name, String path, long size) {
        super(name, path, size);
    }
}
