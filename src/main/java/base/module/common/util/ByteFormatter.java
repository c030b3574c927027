package base.module.common.util;

import app.ui.widget.util.SizeFormatter;

public class ByteFormatter {

    /**
     * Gives a size such as "12.3 MB".
     */
    public static String format(long size) {
        String[] parts = SizeFormatter.formatSize(size, 1);
        return parts[0] + " " + parts[1];
    }
}
