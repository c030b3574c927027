package core.gallery.scan.thumbnail;

import core.junk.model.AbstractJunkItem;

/** A file in a gallery's thumbnail folder (.thumbnails). */
public class ThumbnailJunkItem extends AbstractJunkItem {
    public ThumbnailJunkItem(String name, String path, long size) {
        super(name, path, size);
    }
}
