package base.module.common.manager.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks live activities through lifecycle callbacks, registered on the first getInstance.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStack getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityStack();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
            if (context instanceof Activity) {
                instance.activities.add((Activity) context);
            }
        }
        return instance;
    }

    /**
     * Finishes every live activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (cls.isInstance(activity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
