/*
 * Provides divider rows, view type 1, which have a fixed layout and nothing to bind. Because a
 * divider has a different type, it ends a run of normal rows, so the rows on either side round
 * their corners.
 */
package app.setting.ui.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.setting.ui.SettingItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hy.common.libviews.R;

public class PartingLineProvider extends BaseItemProvider<SettingItem> {
    @Override
    public int getLayoutId() {
        return R.layout.item_setting_partingline;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SettingItem item) {

    }
}
