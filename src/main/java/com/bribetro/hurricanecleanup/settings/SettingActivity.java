/*
 * Shows the top-level settings screen, which has up to two rows. A function-settings row (id 1000)
 * appears only when both remote flags are set, and an about row (id 1001) always appears. Tapping
 * a row opens FunctionSettingActivity or AboutActivity according to its id. Switch events are
 * ignored, since neither row is a switch.
 */
package com.bribetro.hurricanecleanup.settings;

import app.remoteconfig.RemoteConfigManager;
import app.setting.ui.SettingClickListener;
import app.setting.ui.SettingInfo;
import app.setting.ui.SettingItem;
import app.setting.ui.SettingPage;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.activity.BaseActivity;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar_view)
    public ToolBarView toolbarView;
    @BindView(R.id.rvSetting)
    public RecyclerView rvSetting;
    public SettingPage menuViewController;

    /**
     * Static entry point: callers pass any activity and it starts this screen from there.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int onSetContentViewResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();

        toolbarView.setTitle(getString(R.string.settings_title));
        toolbarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        menuViewController = new SettingPage(getThisActivity(), rvSetting);

        // The function switch page is only offered when both remote flags are set
        if (RemoteConfigManager.getInstance().isKA2() && RemoteConfigManager.getInstance().isTw2()) {
            // When this row is left out, the about row is the only item but keeps id 1001, so the
            // click handler still routes it correctly.
            menuViewController.addItem(SettingItem.createItem(1000, getString(R.string.function_settings_title),
                    getString(R.string.function_settings_content), null, true));
        }

        menuViewController.addItem(SettingItem.createItem(1001, getString(R.string.about_entry),
                getString(R.string.about_content), null, true));

        menuViewController.setupAdapter(new SettingClickListener() {
            @Override
            public void onItemClick(SettingInfo info, int position) {
                // Rows are dispatched by id, not position: position 0 is the about row whenever
                // the function row is hidden.
                if (info.getId() == 1000) {
                    Intent intent = new Intent(getThisActivity(), FunctionSettingActivity.class);
                    startActivity(intent);
                } else if (info.getId() == 1001) {
                    Intent intent = new Intent(getThisActivity(), AboutActivity.class);
                    startActivity(intent);
                }
            }

            // Both rows are built with createItem, not createSwitchItem, so this callback has
            // nothing to handle.
            @Override
            public void onSwitchChanged(SettingInfo info, int position, boolean isChecked, Switch switchView) {
            }
        });
    }
}
