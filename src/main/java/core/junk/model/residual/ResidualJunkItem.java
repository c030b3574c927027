package core.junk.model.residual;

import core.junk.model.AbstractJunkItem;

/** The data folder of an app that is no longer installed. */
public class ResidualJunkItem extends AbstractJunkItem {
    public ResidualJunkItem(String name, String path, long size) {
        super(name, path, size);
    }
}
