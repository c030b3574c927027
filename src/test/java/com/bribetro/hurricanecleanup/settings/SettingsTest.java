/*
 * Drives the settings screens under Robolectric. It clicks rows of the settings list and the
 * privacy link and checks which activity each one starts. It then flips switches on the
 * function-settings list and checks two things: the state read back through FunctionSwitch, and
 * the switches shown both on the same activity and on a newly built one. The helpers lay the list
 * out so its rows exist, and find the confirm popup among the content frame's children. The
 * reopened-page checks depend on the state set through FunctionSwitch still being visible to a
 * second activity instance within the same test.
 */
package com.bribetro.hurricanecleanup.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.common.switches.FunctionSwitch;
import app.switchconfig.SwitchConfig;

import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.activity.WebViewActivity;
import com.bribetro.hurricanecleanup.common.dialog.TwoBtnConfirmPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Idles the main looper so posted adapter work runs, then measures and lays out the list at a
     * fixed 1080x1920 so that view holders get bound. findViewHolderForAdapterPosition gives null
     * for a position that was not laid out, and reading itemView then throws, so every requested
     * position must fit on that screen.
     */
    private static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rvSetting);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Switch rowSwitch(Activity activity, int position) {
        return row(activity, position).findViewById(R.id.swt);
    }

    /**
     * Looks only at the direct children of the activity's content frame and returns the first
     * TwoBtnConfirmPopupView it finds, or null when none is attached there.
     */
    private static TwoBtnConfirmPopupView shownPopup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TwoBtnConfirmPopupView) {
                return (TwoBtnConfirmPopupView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void settingRowsAndPrivacyLinkOpenTheirPages() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row(settings, 0).performClick();
        assertEquals(FunctionSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes each intent it returns, so this assertion sees only the
        // intent started by the click on row 1, not the earlier one.
        row(settings, 1).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tvButtonPrivacy).performClick();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void masterOffAndOnKeepsEachFunctionsOwnChoice() {
        FunctionSettingActivity activity = Robolectric.buildActivity(FunctionSettingActivity.class).setup().get();
        // Rows: 1000, 1001, 1003, 1002, 1005, 1006; network (1005) is turned off first.
        rowSwitch(activity, 4).setChecked(false);
        // Turning the master row off is expected to ask for confirmation through a popup rather
        // than apply at once, so nothing is asserted until the confirm button is clicked.
        rowSwitch(activity, 0).setChecked(false);
        TwoBtnConfirmPopupView popup = shownPopup(activity);
        assertNotNull(popup);
        popup.findViewById(R.id.btn_confirm).performClick();

        // After the confirm, every id in SwitchConfig.switchIds must read as disabled, including
        // network, which was already off.
        assertFalse(FunctionSwitch.isSwitchOn(1000));
        for (int functionId : SwitchConfig.switchIds) {
            assertFalse(FunctionSwitch.isEnabled(functionId));
        }
        FunctionSettingActivity reopened = Robolectric.buildActivity(FunctionSettingActivity.class).setup().get();
        // The live page and a freshly built one must agree: child rows are greyed out but keep
        // their own choice, so row 1 stays checked and row 4 (network) stays unchecked.
        for (Activity page : new Activity[]{activity, reopened}) {
            assertFalse(rowSwitch(page, 1).isEnabled());
            assertTrue(rowSwitch(page, 1).isChecked());
            assertFalse(rowSwitch(page, 4).isChecked());
        }
        // On the new page the master row shows off but stays usable, so the user can turn it back
        // on.
        assertFalse(rowSwitch(reopened, 0).isChecked());
        assertTrue(rowSwitch(reopened, 0).isEnabled());

        // Master on again: the rows are usable and network alone stays off.
        rowSwitch(activity, 0).setChecked(true);
        // Turning the master back on restores each function's own stored choice rather than
        // forcing all of them on; 1001 and 1006 are sampled as the ones that come back.
        assertFalse(FunctionSwitch.isEnabled(1005));
        assertTrue(FunctionSwitch.isEnabled(1001) && FunctionSwitch.isEnabled(1006));
        reopened = Robolectric.buildActivity(FunctionSettingActivity.class).setup().get();
        for (Activity page : new Activity[]{activity, reopened}) {
            assertTrue(rowSwitch(page, 1).isEnabled() && rowSwitch(page, 1).isChecked());
            assertTrue(rowSwitch(page, 4).isEnabled());
            assertFalse(rowSwitch(page, 4).isChecked());
        }
    }

    @Test
    public void masterOffCancelTurnsMasterBackOn() {
        FunctionSettingActivity activity = Robolectric.buildActivity(FunctionSettingActivity.class).setup().get();
        rowSwitch(activity, 0).setChecked(false);
        shownPopup(activity).findViewById(R.id.btn_cancel).performClick();

        // Cancel is expected to undo the flip: the master row is checked again and the functions
        // were never disabled.
        assertTrue(rowSwitch(activity, 0).isChecked());
        assertTrue(FunctionSwitch.isEnabled(1001));
    }

    @Test
    public void singleSwitchStoresItsStateAndIsEnabledReadsItBack() {
        FunctionSettingActivity activity = Robolectric.buildActivity(FunctionSettingActivity.class).setup().get();
        // Rows: 1000, 1001, 1003, 1002, 1005, 1006.
        rowSwitch(activity, 2).setChecked(false);

        // Only the flipped function changes; 1001 is checked to confirm its neighbours are
        // untouched.
        assertFalse(FunctionSwitch.isEnabled(1003));
        assertTrue(FunctionSwitch.isEnabled(1001));
        FunctionSettingActivity reopened = Robolectric.buildActivity(FunctionSettingActivity.class).setup().get();
        // The new page shows row 2 unchecked but still enabled, because the master switch stayed
        // on.
        assertFalse(rowSwitch(reopened, 2).isChecked());
        assertTrue(rowSwitch(reopened, 2).isEnabled());
    }
}
