/*
 * Robolectric tests that post notifications through the notification helper and read them back
 * from the shadow notification manager by tag and id. Each test renders the notification's big
 * content view and clicks its buttons so that the pending intents run, or it calls the cancel
 * receiver directly. A click sends the view's intent to the click service, which the test starts
 * by hand; that service then opens the clean animation screen and removes the notification.
 */
package app.cleaner.common.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.main.CleanAnimationActivity;
import com.bribetro.hurricanecleanup.notice.NotificationCancelReceiver;
import com.bribetro.hurricanecleanup.notice.NotificationClickService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    /**
     * Shared by every test and used for inflating views, reading strings and checking which
     * services and activities were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system notification manager, which records what was posted so a test can look
     * it up by tag and id.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Inflates the notification's view; a tap on it sends the view's PendingIntent, as the system does. */
    private View render(Notification notification) {
        // The interaction handler runs for each click on a view that has a pending intent.
        // Returning true marks the click as handled.
        return notification.bigContentView.apply(app, new FrameLayout(app), (view, pendingIntent, response) -> {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                // A cancelled intent fails the test at once instead of quietly dropping the click.
                throw new AssertionError(e);
            }
            return true;
        });
    }

    @Test
    public void functionNotificationShowsTitleAndItsTapOpensTheFunctionThroughTheClickService() {
        // notifyFunction returns whether it posted. For id 1003 the notification is expected under
        // the tag "clean".
        assertTrue(NotificationHelper.notifyFunction(app, 1003));
        Notification notification = notifications.getNotification("clean", 1003);
        View view = render(notification);
        assertEquals(app.getString(R.string.clean_title), ((TextView) view.findViewById(R.id.tvTitle)).getText().toString());

        view.findViewById(R.id.btnOptimize).performClick();
        // Robolectric records a started service without running it, so the test builds the service
        // itself from the recorded intent.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(13, serviceIntent.getIntExtra("extra.EXTRA_FUNCTION_ID", 0));
        Robolectric.buildService(NotificationClickService.class, serviceIntent).create().startCommand(0, 1);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanAnimationActivity.class.getName(), opened.getComponent().getClassName());
        // Bundle has no value equality, so the extras are compared through their string form
        // against the intent the activity would build itself.
        assertEquals(CleanAnimationActivity.getShowIntent(app, 1, CleanAnimationActivity.ShowType.NOTIFICATION).getExtras().toString(),
                opened.getExtras().toString());
        // The notification is gone only after the service has handled the click.
        assertNull(notifications.getNotification("clean", 1003));
    }

    @Test
    public void cancelReceiverRemovesTheNotification() {
        // Id 1006 is expected under the tag "battery". The cancel intent below must carry the same
        // tag and id.
        NotificationHelper.notifyFunction(app, 1006);
        assertNotNull(notifications.getNotification("battery", 1006));

        Intent cancel = new Intent(app, NotificationCancelReceiver.class)
                .putExtra("extra.EXTRA_NOTIFY_TAG", "battery")
                .putExtra("extra.EXTRA_NOTIFY_ID", 1006);
        // The receiver is called directly with the intent, without a broadcast, so it runs
        // synchronously before the assertion.
        new NotificationCancelReceiver().onReceive(app, cancel);

        assertNull(notifications.getNotification("battery", 1006));
    }

    @Test
    public void menuNotificationCarriesTheHeaderBitmap() {
        NotificationHelper.showMenuNotification(app);
        Notification notification = notifications.getNotification("notifi_menu", 1000);
        // FLAG_ONGOING_EVENT marks a notification that the user cannot swipe away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        ImageView header = render(notification).findViewById(R.id.ivMenuHeader);
        BitmapDrawable drawable = (BitmapDrawable) header.getDrawable();
        // A width above zero shows that a real bitmap was decoded into the header view.
        assertTrue(drawable.getBitmap().getWidth() > 0);
    }
}
