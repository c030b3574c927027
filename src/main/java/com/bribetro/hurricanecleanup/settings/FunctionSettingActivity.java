/*
 * Lists the on/off switches for the app's functions. There is one master switch (id 1000) and five
 * per-function switches (1001, 1002, 1003, 1005, 1006), each built from its stored state in
 * FunctionSwitch. A change to a per-function switch is saved at once. Turning the master on
 * enables the rows listed in SwitchConfig.switchIds and marks each of those functions as allowed.
 * Turning it off first asks for confirmation and only then disables and disallows them; choosing
 * cancel flips the master back on.
 */
package com.bribetro.hurricanecleanup.settings;

import app.cleaner.common.switches.FunctionSwitch;
import app.business.common.support.dialog.DialogHelper;
import app.switchconfig.SwitchConfig;
import app.setting.ui.SettingClickListener;
import app.setting.ui.SettingInfo;
import app.setting.ui.SettingItem;
import app.setting.ui.SettingPage;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.activity.BaseActivity;

public class FunctionSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar_view)
    public ToolBarView toolbarView;
    @BindView(R.id.rvSetting)
    public RecyclerView rvSetting;
    /**
     * This is created in initView. The switch listener and the dialog callbacks use it later to
     * change the rows' enabled and checked state.
     */
    public SettingPage menuViewController;

    @Override
    public int onSetContentViewResId() {
        return R.layout.activity_function_setting;
    }

    @Override
    public void initView() {
        super.initView();

        toolbarView.setTitle(getString(R.string.function_settings_title));
        toolbarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        menuViewController = new SettingPage(getThisActivity(), rvSetting);
        // The last two arguments carry the saved switch state and whether the master switch allows
        // this function, both read from FunctionSwitch.
        menuViewController.addItem(SettingItem.createSwitchItem(1000, getString(R.string.function_switch_all),
                null, null, FunctionSwitch.isSwitchOn(1000), FunctionSwitch.isAllowedByMaster(1000)));

        // The listener and FunctionSwitch tell rows apart by these ids, not by their position in
        // the list.
        menuViewController.addItem(SettingItem.createSwitchItem(1001, getString(R.string.cooler_title),
                getString(R.string.cooler_content), null, FunctionSwitch.isSwitchOn(1001), FunctionSwitch.isAllowedByMaster(1001)));
        menuViewController.addItem(SettingItem.createSwitchItem(1003, getString(R.string.clean_switch_title),
                getString(R.string.clean_switch_content), null, FunctionSwitch.isSwitchOn(1003), FunctionSwitch.isAllowedByMaster(1003)));
        menuViewController.addItem(SettingItem.createSwitchItem(1002, getString(R.string.boost_switch_title),
                getString(R.string.boost_switch_content), null, FunctionSwitch.isSwitchOn(1002), FunctionSwitch.isAllowedByMaster(1002)));
        menuViewController.addItem(SettingItem.createSwitchItem(1005, getString(R.string.network_title), getString(R.string.network_content), null, FunctionSwitch.isSwitchOn(1005), FunctionSwitch.isAllowedByMaster(1005)));
        menuViewController.addItem(SettingItem.createSwitchItem(1006, getString(R.string.battery_switch_title), getString(R.string.battery_switch_content), null, FunctionSwitch.isSwitchOn(1006), FunctionSwitch.isAllowedByMaster(1006)));

        menuViewController.setupAdapter(new SettingClickListener() {
            // Rows here have no tap action; only switch changes are handled.
            @Override
            public void onItemClick(SettingInfo info, int position) {
            }

            // info and isChecked are final so that the anonymous dialog callbacks below can read
            // them.
            @Override
            public void onSwitchChanged(final SettingInfo info, int position, final boolean isChecked, Switch switchView) {
                // The global switch (1000) also turns every sub-function switch on or off
                if (info.getId() == 1000) {
                    // Turning the master on applies at once, with no dialog. The rows are enabled
                    // first, then the master flag and each listed function's allowed flag are
                    // stored.
                    if (isChecked) {
                        menuViewController.updateEnabledByIds(true, SwitchConfig.switchIds);

                        FunctionSwitch.setFunctionEnabled(info.getId(), true);
                        for (int functionId : SwitchConfig.switchIds) {
                            FunctionSwitch.setAllowedByMaster(functionId, true);
                        }
                    } else {
                        // Turning the master off is deferred. The switch already shows off, but
                        // nothing is stored until the user confirms.
                        DialogHelper.showConfirmDialog(getThisActivity(), getString(R.string.function_off_confirm_title),
                                getString(R.string.function_off_confirm_content), getString(R.string.dialog_cancel),
                                new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        // Cancel puts the master switch back on, so the screen
                                        // again matches the stored state, which was never changed.
                                        menuViewController.updateChecked(info.getId(), true);
                                    }
                                }, getString(R.string.dialog_turn_off),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Only on confirm are the rows disabled and the flags
                                        // stored, in the reverse of the turn-on branch.
                                        menuViewController.updateEnabledByIds(false, SwitchConfig.switchIds);

                                        FunctionSwitch.setFunctionEnabled(info.getId(), false);
                                        for (int functionId : SwitchConfig.switchIds) {
                                            FunctionSwitch.setAllowedByMaster(functionId, false);
                                        }
                                    }
                                });
                    }
                } else {
                    // Only this function's own flag changes; its allowed-by-master flag is left as
                    // it is.
                    FunctionSwitch.setFunctionEnabled(info.getId(), isChecked);
                }
            }
        });
    }
}
