package core.junk.model.file;

import core.junk.model.AbstractJunkItem;

/** An installer package (.apk) left on storage. */
public class ApkJunkItem extends AbstractJunkItem {
    public ApkJunkItem(String name, String path, long size) {
        super(name, path, size);
    }
}
