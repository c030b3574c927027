/*
 * Formats a date with a pattern object supplied by the caller, who controls its pattern and time
 * zone.
 */
package base.common.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
