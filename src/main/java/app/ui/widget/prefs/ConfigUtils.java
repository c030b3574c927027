/*
 * Parses key/value XML resources into maps. getConfigValue reads app_config once and keeps that
 * map for later calls, and RemoteConfigManager uses readEntries for its own resource. The parser
 * remembers the latest start tag and pairs the key and value texts seen inside each entry.
 */
package app.ui.widget.prefs;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.bribetro.hurricanecleanup.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the app's settings from res/xml/app_config.xml.
 */
public class ConfigUtils {
    private static Map<String, String> sConfig;

    /**
     * The value stored under key, or "" when there is none.
     */
    public static synchronized String getConfigValue(Context context, String key) {
        // The map is parsed lazily on the first call, under the class lock. A parse failure throws
        // before the assignment and leaves sConfig null, so the next call tries again.
        if (sConfig == null) {
            sConfig = readEntries(context, R.xml.app_config);
        }
        String value = sConfig.get(key);
        return value != null ? value : "";
    }

    /**
     * The application id, as the store link expects it.
     */
    public static String getAppInfo(Context context) {
        return context.getPackageName();
    }

    /**
     * Parses a key/value XML resource of the form
     * {@code <defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>}.
     */
    public static Map<String, String> readEntries(Context context, int xmlResId) {
        Map<String, String> entries = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            // tag names the element whose text is being read. It is reset at every end tag, so
            // whitespace between elements is never taken as a key or a value.
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // An entry is stored only if it had a key, and an entry with no value maps to
                    // "". A later entry with the same key overwrites the earlier one. For example,
                    // <entry><key> ad2 </key><value>true</value></entry> stores "ad2" -> "true"
                    // after trimming.
                    if ("entry".equals(parser.getName()) && key != null) {
                        entries.put(key, value != null ? value : "");
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            // Any parse or read error is rethrown unchecked, so callers need no try block, but a
            // broken resource fails the calling code.
            throw new IllegalStateException("Cannot read config resource " + xmlResId, e);
        }
        return entries;
    }
}
