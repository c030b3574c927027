/*
 * Loads key/value pairs once from a bundled XML resource through ConfigUtils.readEntries and
 * serves them as typed switches. The first getInstance call builds the singleton and posts true to
 * the LiveData that observeFetchStatus returns. The Topon config is parsed once, at construction,
 * while the TwEn config is parsed again on every call.
 */
package app.remoteconfig;

import app.ui.widget.prefs.ConfigUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bribetro.hurricanecleanup.App;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.firebase.ToponCfg;
import com.bribetro.hurricanecleanup.common.firebase.TwEnCfg;

import java.util.Map;

/**
 * The app's remote switches. No remote service is reached: the values are the defaults shipped in
 * res/xml/remote_config_defaults.xml, and loading them counts as the fetch.
 */
public class RemoteConfigManager {
    private static final MutableLiveData<Boolean> sFetchStatus = new MutableLiveData<>();
    private static RemoteConfigManager sInstance;

    private final Map<String, String> mValues;
    private final ToponCfg mToponCfg;

    private RemoteConfigManager() {
        mValues = ConfigUtils.readEntries(App.getInstance(), R.xml.remote_config_defaults);
        mToponCfg = ToponCfg.create(getString("topon_cfg2"));
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteConfigManager();
            // postValue hands the value to the main thread later, so observers see true after
            // getInstance returns. It is posted only when the instance is first built.
            sFetchStatus.postValue(true);
        }
        return sInstance;
    }

    /**
     * Emits true once the config is loaded; observers that come later get that value too.
     */
    public static LiveData<Boolean> observeFetchStatus() {
        // Called so that the load and the post happen even if nothing has asked for the instance
        // yet.
        getInstance();
        return sFetchStatus;
    }

    public boolean isAd2() {
        return getBoolean("ad2");
    }

    public boolean isKA2() {
        return getBoolean("ka2");
    }

    public boolean isTw2() {
        return getBoolean("tw2");
    }

    public boolean isEnableShowWidget() {
        return getBoolean("enable_show_widget");
    }

    public boolean isAutoClearInFirstLaunch() {
        return getBoolean("auto_clear_in_first_launch");
    }

    public ToponCfg getToponCfg2() {
        return mToponCfg;
    }

    public TwEnCfg getTwEnCfg2() {
        // Parses the stored string again on each call, unlike getToponCfg2, which returns the
        // value built in the constructor.
        return TwEnCfg.create(getString("tw_en_cfg2"));
    }

    private String getString(String key) {
        String value = mValues.get(key);
        return value != null ? value : "";
    }

    private boolean getBoolean(String key) {
        // Boolean.parseBoolean is true only for "true" in any letter case. For example, "TRUE"
        // gives true, while "1", "yes" or a missing key give false.
        return Boolean.parseBoolean(getString(key));
    }
}
