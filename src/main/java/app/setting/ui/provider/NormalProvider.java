/*
 * Provides normal rows, view type 0, which is the type the SettingItem factories produce. Each
 * bind wraps the holder's root in a new SettingItemView that fills the views and attaches click
 * handling. The provider passes itself so corner rounding can inspect neighbouring rows.
 */
package app.setting.ui.provider;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.setting.ui.SettingClickListener;
import app.setting.ui.SettingItem;
import app.setting.ui.SettingItemView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hy.common.libviews.R;

public class NormalProvider extends BaseItemProvider<SettingItem> {
    /**
     * Refers only to the view created by the most recent bind.
     */
    public SettingItemView itemView;
    public SettingClickListener listener;

    public NormalProvider(@NonNull SettingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_setting_normal;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SettingItem item) {
        ConstraintLayout root = helper.findView(R.id.clRoot);
        if(itemView!=null){
            itemView = null;
        }
        itemView = new SettingItemView(getContext(),root,listener);
        itemView.bind(this, item);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }
}
