/*
 * Provides the logout row, view type 2, whose layout is fixed. A tap anywhere on its root reports
 * the row's SettingInfo and position through onItemClick. The enabled and switch checks that
 * normal rows make do not apply here.
 */
package app.setting.ui.provider;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.setting.ui.SettingClickListener;
import app.setting.ui.SettingItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hy.common.libviews.R;

public class LogoutProvider extends BaseItemProvider<SettingItem> {
    public SettingClickListener listener;
    public LogoutProvider(@NonNull SettingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_setting_logout;
    }

    private void onLogoutClick(SettingItem item, int position ,View v) {
        if(listener!=null){
            listener.onItemClick(item.getSetting(), position);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SettingItem item) {
        // The position is captured at bind time, so a row that moves without being rebound reports
        // its old position.
        int selfPosition =getAdapter().getItemPosition(item);
        ConstraintLayout root = helper.getView(R.id.clRoot);
        root.setOnClickListener(v-> onLogoutClick(item,selfPosition,v));
    }


    @Override
    public int getItemViewType() {
        return 2;
    }
}
