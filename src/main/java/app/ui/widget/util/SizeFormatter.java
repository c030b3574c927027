package app.ui.widget.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Splits a byte count into {value, unit}, stepping by 1024 through B, KB, MB, GB and TB.
 */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * The value has scale decimals, e.g. formatSize(1536, 1) gives {"1.5", "KB"}.
     */
    public static String[] formatSize(long size, int scale) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        return new String[]{text, UNITS[unit]};
    }

    public static String[] splitValueAndUnit(long size) {
        return formatSize(size, 1);
    }
}
