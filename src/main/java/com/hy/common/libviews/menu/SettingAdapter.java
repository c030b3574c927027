package com.hy.common.libviews.menu;

import androidx.annotation.NonNull;

import app.setting.ui.SettingClickListener;
import app.setting.ui.SettingItem;
import app.setting.ui.provider.LogoutProvider;
import app.setting.ui.provider.NormalProvider;
import app.setting.ui.provider.PartingLineProvider;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

/**
 * Settings list: each SettingItem is drawn by the provider registered for its item type (0 normal,
 * 1 parting line, 2 logout).
 */
public class SettingAdapter extends BaseProviderMultiAdapter<SettingItem> {

    public SettingAdapter(List<SettingItem> data) {
        super(data);
    }

    /**
     * The providers that report taps and switch changes are built with the listener, so they are
     * registered here.
     */
    public void setOnSettingFunctionClickListener(@NonNull SettingClickListener listener) {
        addItemProvider(new NormalProvider(listener));
        addItemProvider(new PartingLineProvider());
        addItemProvider(new LogoutProvider(listener));
    }

    @Override
    protected int getItemType(@NonNull List<? extends SettingItem> data, int position) {
        return data.get(position).getItemType();
    }
}
