package core.junk.model;

/**
 * One thing a junk scan found: a file or a folder, with the name shown for it and its size in
 * bytes.
 */
public abstract class AbstractJunkItem {
    private final String name;
    private final String path;
    private final long size;

    protected AbstractJunkItem(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
