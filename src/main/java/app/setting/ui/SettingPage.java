/*
 * Holds the rows of one settings screen and wires them into a RecyclerView. Rows are added with
 * addItem, then setupAdapter builds a SettingAdapter over that list with a LinearLayoutManager and
 * forwards its clicks to the caller's listener. updateChecked and updateEnabledByIds change rows
 * in the adapter's data by id and pass each changed row back through setData; both need
 * setupAdapter to have run first.
 */
package app.setting.ui;

import android.app.Activity;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hy.common.libviews.menu.SettingAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SettingPage {

    public List<SettingItem> items;
    public RecyclerView recyclerView;
    public SettingAdapter adapter;
    /**
     * Held weakly so the page does not keep the activity alive; only setupAdapter reads it.
     */
    public WeakReference<Activity> activityRef;

    public SettingPage(Activity activity, RecyclerView recyclerView) {
        activityRef = new WeakReference<>(activity);
        this.recyclerView = recyclerView;

    }

    public void addItem(SettingItem settingItem) {
        // The list is created on the first add, so if setupAdapter runs before any add, the
        // adapter receives null.
        if (items == null) {
            items = new ArrayList<SettingItem>();
        }
        items.add(settingItem);
    }

    public final boolean containsId(int[] ids, int targetId) {
        // Linear scan; an empty array matches nothing.
        for (int id : ids) {
            if (id == targetId) {
                return true;
            }
        }
        return false;
    }

    public void setupAdapter(SettingClickListener listener) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityRef.get());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SettingAdapter(items);
        recyclerView.setAdapter(adapter);

        // The wrapper drops events when the caller passed a null listener.
        adapter.setOnSettingFunctionClickListener(new SettingClickListener() {
            @Override
            public void onSwitchChanged(SettingInfo settingInfo, int position, boolean checked, Switch settingItemSwitch) {
                if (listener != null) {
                    listener.onSwitchChanged(settingInfo, position, checked, settingItemSwitch);
                }
            }

            @Override
            public void onItemClick(SettingInfo settingInfo, int position) {
                if (listener != null) {
                    listener.onItemClick(settingInfo, position);
                }
            }
        });
    }


    public void updateChecked(int id, boolean checked) {
        SettingItem tempItem = null;
        int foundPosition = -1;
        // Only the first row with the id is changed; an id that is not in the data leaves
        // everything unchanged.
        for (int i = 0; i < adapter.getData().size(); i++) {
            tempItem = adapter.getData().get(i);
            if (tempItem.getSetting() != null && tempItem.getSetting().getId() == id) {
                tempItem.getSetting().setChecked(checked);
                foundPosition = i;
                break;
            }
        }

        if (foundPosition >= 0) {
            // Passes the mutated row back through setData at its index so the adapter updates that
            // position.
            adapter.setData(foundPosition, tempItem);
        }
    }

    public void updateEnabledByIds(boolean enabled, int[] ids) {
        SettingItem tempItem = null;
        // Unlike updateChecked, every row whose id is in ids changes, and each one is set back
        // individually.
        for (int i = 0; i < adapter.getData().size(); i++) {
            tempItem = adapter.getData().get(i);
            if (tempItem.getSetting() != null) {
                if (containsId(ids, tempItem.getSetting().getId())){
                    tempItem.getSetting().setEnabled(enabled);
                    adapter.setData(i, tempItem);
                }
            }
        }

    }

}
