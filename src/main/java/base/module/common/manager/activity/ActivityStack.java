package base.module.common.manager.activity;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Finishes live activities by class. The live activities are the ones blankj's Utils tracks from
 * App.onCreate on.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance(Context context) {
        return instance;
    }

    /**
     * Finishes every live activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        ActivityUtils.finishActivity(cls.asSubclass(Activity.class));
    }
}
