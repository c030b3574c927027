/*
 * Builds and posts the app's function notifications. A request enters through notifyByPopupType or
 * notifyFunction and reaches notifyByFunctionId2. That method checks remote config and the
 * per-function switch and cooldown, fills a NotificationData for the function id, and hands it to
 * showNotification, which posts it through NotificationUtils with a custom RemoteViews layout.
 * Button taps go to a service through PendingIntents built here, each with its own request code,
 * and a tap on the body opens MainActivity. showMenuNotification separately posts an ongoing
 * shortcut notification whose header image is rendered from an off-screen view.
 */
package app.cleaner.common.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.cleaner.common.popup.PopupHelper;
import app.cleaner.common.switches.FunctionSwitch;
import app.remoteconfig.RemoteConfigManager;
import app.switchconfig.SwitchConfig;
import app.main.common.support.log.AdLog;

import com.blankj.utilcode.util.NotificationUtils;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.bribetro.hurricanecleanup.main.MainActivity;
import com.telverix.games.lib_pops.config.EventType;
import com.telverix.games.lib_pops.config.PopupType;
import com.tencent.games.lib_pops.R;

import java.util.Random;

public class NotificationHelper {
    /**
     * Log tag passed to every AdLog call in this class.
     */
    public static final String TAG = "c";

    /**
     * Action for the close and dismiss controls; the intent carries function id 1, not the
     * notification's own function id.
     */
    public static PendingIntent buildDefaultPendingIntent(NotificationData notificationData, Context context) {
        return buildServicePendingIntent(notificationData, context);
    }

    /**
     * Body tap action shared by the function notifications and the menu notification.
     */
    public static PendingIntent buildMainPendingIntent(Context context) {
        return buildMainActivityIntent(context);
    }

    /**
     * True only when FunctionSwitch reports the function both enabled and cooled down.
     */
    public static boolean canNotify(int functionId, long minInterval) {
        return FunctionSwitch.isEnabled(functionId) && FunctionSwitch.isCooledDown(functionId);
    }

    /**
     * Posts nothing when notifications are disabled for the app.
     */
    public static void showNotification(NotificationData notificationData, Context context, PopupType originPopupType, EventType originEventType, Intent intent) {
        if (NotificationUtils.areNotificationsEnabled()) {
            // Every NotificationData built in this class keeps the default channelId, so all
            // function notifications post to one channel id. High importance lets them show as
            // heads-up.
            NotificationUtils.ChannelConfig config = new NotificationUtils.ChannelConfig(notificationData.channelId, notificationData.channelName, NotificationUtils.IMPORTANCE_HIGH);
            // Tag and notifyId together identify the notification, so posting the same function
            // again replaces the earlier one instead of adding another.
            NotificationUtils.notify(notificationData.tag, notificationData.notifyId, config, builder -> {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_function);
                remoteViews.setImageViewResource(R.id.ivNoticeIcon, notificationData.iconResId);
                remoteViews.setTextViewText(R.id.tvTitle, notificationData.title);
                // content is parsed as HTML, so its string resources may carry markup such as bold
                // tags.
                remoteViews.setTextViewText(R.id.tvContent, Html.fromHtml(notificationData.content));
                // Close and dismiss get equal intents with the same request code; with
                // FLAG_UPDATE_CURRENT the second call returns the same PendingIntent with
                // refreshed extras.
                remoteViews.setOnClickPendingIntent(R.id.ivClose, buildDefaultPendingIntent(notificationData, context));
                remoteViews.setOnClickPendingIntent(R.id.tvDismiss, buildDefaultPendingIntent(notificationData, context));
                // Only the optimize button runs the function-specific action built in
                // notifyByFunctionId2.
                remoteViews.setOnClickPendingIntent(R.id.btnOptimize, notificationData.contentIntent);
                // Auto-cancel is off, so tapping the body opens MainActivity but leaves the
                // notification showing.
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCustomHeadsUpContentView(remoteViews)
                        .setCustomBigContentView(remoteViews)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setColor(context.getResources().getColor(R.color.notification_accent))
                        .setContentIntent(buildMainPendingIntent(context))
                        .setAutoCancel(false)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                // From API 31 the collapsed view is left to the system template; only the heads-up
                // and expanded views use the custom layout there.
                if (Build.VERSION.SDK_INT < 31) {
                    builder.setCustomContentView(remoteViews);
                }
            });
        }
    }

    /**
     * Request code is notifyId + 1, e.g. 1004 for the clean notification. Extras are not part of
     * PendingIntent matching, so this code keeps it apart from the 11–16 codes of the optimize
     * buttons that share the same action.
     */
    public static PendingIntent buildServicePendingIntent(NotificationData notificationData, Context context) {
        Intent intent = new Intent("clean2.intent.action.notificationPendingIntent.service");
        // Setting the package makes this action resolve only to a service inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra.EXTRA_FUNCTION_ID", 1);
        intent.putExtra("extra.EXTRA_NOTIFY_CHANNEL_ID", notificationData.channelId);
        intent.putExtra("extra.EXTRA_NOTIFY_CHANNEL_NAME", notificationData.channelName);
        intent.putExtra("extra.EXTRA_NOTIFY_TAG", notificationData.tag);
        intent.putExtra("extra.EXTRA_NOTIFY_ID", notificationData.notifyId);
        return PendingIntentHelper.createServicePendingIntent(context, notificationData.notifyId + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static PendingIntent buildMainActivityIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Finishes any activities above an existing MainActivity in the task rather than stacking
        // a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is fixed, so every caller shares one PendingIntent for MainActivity.
        return PendingIntentHelper.createActivityPendingIntent(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The id serves as both the function id extra and the request code, so each optimize button
     * (11, 12, 13, 15, 16) keeps its own PendingIntent.
     */
    public static PendingIntent buildServicePendingIntentWithId(NotificationData notificationData, Context context, int id) {
        Intent intent = new Intent("clean2.intent.action.notificationPendingIntent.service");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra.EXTRA_FUNCTION_ID", id);
        intent.putExtra("extra.EXTRA_NOTIFY_CHANNEL_ID", notificationData.channelId);
        intent.putExtra("extra.EXTRA_NOTIFY_CHANNEL_NAME", notificationData.channelName);
        intent.putExtra("extra.EXTRA_NOTIFY_TAG", notificationData.tag);
        intent.putExtra("extra.EXTRA_NOTIFY_ID", notificationData.notifyId);
        return PendingIntentHelper.createServicePendingIntent(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static int randomFunctionId() {
        Random random = new Random();
        // Uniform pick from SwitchConfig.switchIds; nextInt throws IllegalArgumentException if
        // that array is empty.
        int randomIndex = random.nextInt(SwitchConfig.switchIds.length);
        return SwitchConfig.switchIds[randomIndex];
    }

    public static boolean notifyFunction(Context context, int functionId) {
        // Passes null origins; the result reports whether the gates below passed.
        return notifyByFunctionId2(context, functionId, null, null, null);
    }

    public static boolean notifyByFunctionId2(Context context, int functionId, PopupType originPopupType, EventType originEventType, Intent intent) {
        // Both remote flags must be true; if either is false, nothing is marked or posted and
        // false is returned.
        if (!RemoteConfigManager.getInstance().isKA2() || !RemoteConfigManager.getInstance().isTw2()) {
            AdLog.debug(TAG, "notifyByFunctionId()==>BuildConfig.ENABLE_NOTIFY_FUNCTION is false!!! functionName=" + SwitchConfig.switchLabel(functionId));
            return false;
        }
        // Looked up per function by getCooldownMillis, e.g. 120000 ms for 1003.
        long cooldownInterval = getCooldownMillis(functionId);
        if (!canNotify(functionId, cooldownInterval)) {
            AdLog.debug(TAG, "notifyByFunctionId()==>canNotify is false!!! [main switch off]  OR [sub switch off] OR [cooling]  !!! functionName=" + SwitchConfig.switchLabel(functionId));
            return false;
        }
        // Marked before the data is built, so an id with no case below still starts its cooldown
        // and returns true even though nothing is posted.
        FunctionSwitch.markNotified(functionId);
        NotificationData notificationData = new NotificationData(functionId);
        // Each supported id gets its own tag and notifyId, plus a button PendingIntent whose id is
        // the last digit plus 10, e.g. 1005 gives 15 and 1001 gives 11.
        switch (functionId) {
            case 1001:
                notificationData.channelName = "cooldown";
                notificationData.tag = "cooldown";
                notificationData.notifyId = functionId;
                notificationData.iconResId = R.mipmap.ic_function_cooler;
                notificationData.title = context.getString(R.string.cooler_title);
                notificationData.content = context.getString(R.string.cooler_content);
                // Built after tag and notifyId are set, because buildServicePendingIntentWithId
                // copies those fields into the intent extras.
                notificationData.contentIntent = buildServicePendingIntentWithId(notificationData, context, 11);
                break;
            case 1002:
                notificationData.channelName = "boost";
                notificationData.tag = "boost";
                notificationData.notifyId = functionId;
                notificationData.iconResId = R.mipmap.ic_function_boost;
                notificationData.title = context.getString(R.string.boost_title);
                notificationData.content = context.getString(R.string.boost_content);
                notificationData.contentIntent = buildServicePendingIntentWithId(notificationData, context, 12);
                break;
            case 1003:
                notificationData.channelName = "clean";
                notificationData.tag = "clean";
                notificationData.notifyId = functionId;
                notificationData.iconResId = R.mipmap.ic_function_clean;
                notificationData.title = context.getString(R.string.clean_title);
                notificationData.content = context.getString(R.string.clean_content);
                notificationData.contentIntent = buildServicePendingIntentWithId(notificationData, context, 13);
                break;
            case 1005:
                notificationData.channelName = "network";
                notificationData.tag = "network";
                notificationData.notifyId = functionId;
                notificationData.iconResId = R.mipmap.ic_function_network;
                notificationData.title = context.getString(R.string.network_title);
                notificationData.content = context.getString(R.string.network_content);
                notificationData.contentIntent = buildServicePendingIntentWithId(notificationData, context, 15);
                break;
            case 1006:
                notificationData.channelName = "battery";
                notificationData.tag = "battery";
                notificationData.notifyId = functionId;
                notificationData.iconResId = R.mipmap.ic_function_battery;
                notificationData.title = context.getString(R.string.battery_title);
                notificationData.content = context.getString(R.string.battery_content);
                notificationData.contentIntent = buildServicePendingIntentWithId(notificationData, context, 16);
                break;
            // Any other id leaves notificationData null, which skips the post below.
            default:
                notificationData = null;
                break;
        }
        if (notificationData != null) {
            showNotification(notificationData, context, originPopupType, originEventType, intent);
            AdLog.debug(TAG, "notifyByFunctionId()==>notify...functionName=" + SwitchConfig.switchLabel(functionId));
        }
        return true;
    }

    public static void notifyByPopupType(Context context, PopupType popupType, EventType eventType, Intent intent) {
        // Five popup types map to fixed function ids, and FUNC_RANDOM picks one from
        // SwitchConfig.switchIds; every other type is shown as a popup instead of a notification.
        if (popupType == PopupType.FUNC_RANDOM) {
            notifyFunction(context, randomFunctionId());
        } else if (popupType == PopupType.FUNC_CLEAN) {
            notifyFunction(context, 1003);
        } else if (popupType == PopupType.FUNC_RAM_BOOST) {
            notifyFunction(context, 1002);
        } else if (popupType == PopupType.FUNC_COOL) {
            notifyFunction(context, 1001);
        } else if (popupType == PopupType.FUNC_NET_BOOST) {
            notifyFunction(context, 1005);
        } else if (popupType == PopupType.FUNC_POWER_SAVE) {
            notifyFunction(context, 1006);
        } else {
            PopupHelper.showPopup(context, popupType, eventType);
        }
    }

    public static void showMenuNotification(Context context) {
        // The menu layout gets a pre-rendered header bitmap plus five shortcut buttons.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_menu);
        // Inflated without a parent, so it is never attached to a window and must be measured and
        // laid out by captureViewBitmap before it can be drawn.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_notification_menu_header, null, false);
        CircularProgressBar circularProgressBar = headerView.findViewById(R.id.circularProgressBar);
        TextView progressTextView = headerView.findViewById(R.id.tvMenuProgress);

        // Generate random progress value between 31 and 80
        int randomProgress = new Random().nextInt(50) + 31;
        // The same value feeds both the ring and its label, so the rendered header shows one
        // consistent number.
        circularProgressBar.setProgress(randomProgress);
        progressTextView.setText(String.valueOf(randomProgress));

        // RemoteViews cannot host a custom view class such as CircularProgressBar, so the header
        // is drawn to a bitmap and only the image is sent.
        Bitmap headerBitmap = captureViewBitmap(headerView);
        // A null bitmap leaves the header image as the layout defines it.
        if (headerBitmap != null) {
            remoteViews.setImageViewBitmap(R.id.ivMenuHeader, headerBitmap);
        }

        // Each block repeats the matching case of notifyByFunctionId2 only to build its button
        // PendingIntent; these NotificationData objects are never posted themselves.
        NotificationData cleanNotificationData = new NotificationData(1003);
        cleanNotificationData.channelName = "clean";
        cleanNotificationData.tag = "clean";
        cleanNotificationData.notifyId = 1003;
        cleanNotificationData.iconResId = R.mipmap.ic_function_clean;
        cleanNotificationData.title = context.getString(R.string.clean_title);
        cleanNotificationData.content = context.getString(R.string.clean_content);
        cleanNotificationData.contentIntent = buildServicePendingIntentWithId(cleanNotificationData, context, 13);
        remoteViews.setOnClickPendingIntent(R.id.notif_menu_clean, cleanNotificationData.contentIntent);

        NotificationData boostNotificationData = new NotificationData(1002);
        boostNotificationData.channelName = "boost";
        boostNotificationData.tag = "boost";
        boostNotificationData.notifyId = 1002;
        boostNotificationData.iconResId = R.mipmap.ic_function_boost;
        boostNotificationData.title = context.getString(R.string.boost_title);
        boostNotificationData.content = context.getString(R.string.boost_content);
        boostNotificationData.contentIntent = buildServicePendingIntentWithId(boostNotificationData, context, 12);
        remoteViews.setOnClickPendingIntent(R.id.notif_menu_boost, boostNotificationData.contentIntent);

        NotificationData networkNotificationData = new NotificationData(1005);
        networkNotificationData.channelName = "network";
        networkNotificationData.tag = "network";
        networkNotificationData.notifyId = 1005;
        networkNotificationData.iconResId = R.mipmap.ic_function_network;
        networkNotificationData.title = context.getString(R.string.network_title);
        networkNotificationData.content = context.getString(R.string.network_content);
        networkNotificationData.contentIntent = buildServicePendingIntentWithId(networkNotificationData, context, 15);
        remoteViews.setOnClickPendingIntent(R.id.notif_menu_network, networkNotificationData.contentIntent);

        NotificationData cooldownNotificationData = new NotificationData(1001);
        cooldownNotificationData.channelName = "cooldown";
        cooldownNotificationData.tag = "cooldown";
        cooldownNotificationData.notifyId = 1001;
        cooldownNotificationData.iconResId = R.mipmap.ic_function_cooler;
        cooldownNotificationData.title = context.getString(R.string.cooler_title);
        cooldownNotificationData.content = context.getString(R.string.cooler_content);
        cooldownNotificationData.contentIntent = buildServicePendingIntentWithId(cooldownNotificationData, context, 11);
        remoteViews.setOnClickPendingIntent(R.id.notif_menu_cooldown, cooldownNotificationData.contentIntent);

        NotificationData batteryNotificationData = new NotificationData(1006);
        batteryNotificationData.channelName = "battery";
        batteryNotificationData.tag = "battery";
        batteryNotificationData.notifyId = 1006;
        batteryNotificationData.iconResId = R.mipmap.ic_function_battery;
        batteryNotificationData.title = context.getString(R.string.battery_title);
        batteryNotificationData.content = context.getString(R.string.battery_content);
        batteryNotificationData.contentIntent = buildServicePendingIntentWithId(batteryNotificationData, context, 16);
        remoteViews.setOnClickPendingIntent(R.id.notif_menu_battery, batteryNotificationData.contentIntent);

        // Everything above runs before this check, so with notifications disabled the header is
        // still rendered and the intents created, but nothing is posted.
        if (NotificationUtils.areNotificationsEnabled()) {
            // Fixed tag "notifi_menu" and id 1000 make repeated calls replace the single menu
            // notification. Its channel "1000" is named after the package and uses default
            // importance, unlike the high-importance function channel.
            NotificationUtils.notify("notifi_menu", 1000, new NotificationUtils.ChannelConfig("1000", context.getPackageName(), NotificationUtils.IMPORTANCE_DEFAULT), builder -> {
                // setOngoing keeps this one from being swiped away, unlike the function
                // notifications.
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCustomHeadsUpContentView(remoteViews)
                        .setCustomBigContentView(remoteViews)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setColor(context.getResources().getColor(R.color.notification_accent))
                        .setContentIntent(buildMainPendingIntent(context))
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                if (Build.VERSION.SDK_INT < 31) {
                    builder.setCustomContentView(remoteViews);
                }
            });
        }
    }

    /**
     * Returns null for a null view; otherwise the result comes from the drawing cache, which can
     * also be null, e.g. for a view that measures to zero size.
     */
    public static Bitmap captureViewBitmap(View v) {
        if (v == null) {
            return null;
        } else {
            // UNSPECIFIED in both directions lets the view take its natural size, since no parent
            // constrains it.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Layout at the measured size gives the view real bounds; without it the width and
            // height stay 0 and nothing is drawn.
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.buildDrawingCache();
            return v.getDrawingCache();
        }
    }

    public static void prepareNotifications() {
    }

    public static void clearNotifications() {
    }

    // Minimum interval between two notifications of the same function
    public static long getCooldownMillis(int functionId) {
        // Cooldowns: 1000 and 1005 have none, 1001–1003 wait 120000 ms (2 minutes), 1006 waits
        // 300000 ms (5 minutes), and any other id waits 86400000 ms (24 hours).
        if (functionId == 1000) {
            return 0;
        }
        // Trace for 1002: it is not 1000, and this test fails because it is one of 1001–1003, so
        // it falls through to the final return of 120000.
        if (functionId != 1001 && functionId != 1002 && functionId != 1003) {
            if (functionId == 1005) {
                return 0;
            }
            if (functionId != 1006) {
                return 86400000;
            }
            return 300000;
        }
        return 120000;
    }

    public static void handleIntent(Context context, Intent intent) {
    }
}
