/*
 * Gives log files their own junk item type and category.
 */
package core.junk.model.file;

import core.junk.model.AbstractJunkItem;

/** A log file. */
public class LogJunkItem extends AbstractJunkItem {
    public LogJunkItem(String name, String path, long size) {
        super(name, path, size);
    }
}
