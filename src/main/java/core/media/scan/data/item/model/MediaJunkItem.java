package core.media.scan.data.item.model;

import core.junk.model.AbstractJunkItem;

/** A document, audio, video, screenshot or photo file. */
public class MediaJunkItem extends AbstractJunkItem {
    public MediaJunkItem(String name, String path, long size) {
        super(name, path, size);
    }
}
