package core.junk.model.ad;

import core.junk.model.AbstractJunkItem;

/** An ad SDK's cache folder. */
public class AdJunkItem extends AbstractJunkItem {
    public AdJunkItem(String name, String path, long size) {
        super(name, path, size);
    }
}
