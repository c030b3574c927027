/*
 * Shows a fixed two-step guide for adding a widget as a vertical list. initView sets up the
 * toolbar, builds two SettingItem rows from string and mipmap resources, and gives them to an
 * anonymous BaseQuickAdapter. The adapter's convert fills each row's number, title, subtitle and
 * icon, and sets the padding by row position.
 */
package com.bribetro.hurricanecleanup.addwidget;

import lib.base.common.util.DensityUtil2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 如何添加组件
 */
public class AddWidgetGuideActivity extends BaseActivity {

    /**
     * Assigned by AddWidgetGuideActivity_ViewBinding from the activity's root view.
     */
    @BindView(R.id.toolbar_view)
    public ToolBarView toolbarView;
    @BindView(R.id.rvSetting)
    public RecyclerView rvSetting;

    /**
     * A holder for one guide row; its id is shown as the step number, not its list position.
     */
    public class SettingItem {
        public int id;
        public String title;
        public String subtitle;
        public int iconRes;

        public SettingItem(int id, String title, String subtitle, int iconRes) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.iconRes = iconRes;
        }
    }

    /**
     * Read from inside convert, so it must be assigned before the list binds any row; it is set
     * just before setAdapter.
     */
    private BaseQuickAdapter<SettingItem, BaseViewHolder> mAdapter;

    @Override
    public void initView() {
        super.initView();

        toolbarView.setTitle(getString(R.string.widget_guide_title));
        toolbarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        rvSetting.setLayoutManager(new LinearLayoutManager(getThisActivity()));
        List<SettingItem> list = new ArrayList<>();

        // Ids 1 and 2 become the visible step numbers, so adding a step means giving it the next
        // id here.
        list.add(new SettingItem(1, getString(R.string.widget_guide_step1_title), getString(R.string.widget_guide_step1_subtitle), R.mipmap.ic_widget_guide_step1));
        list.add(new SettingItem(2, getString(R.string.widget_guide_step2_title) , getString(R.string.widget_guide_step2_subtitle), R.mipmap.ic_widget_guide_step2));

        mAdapter = new BaseQuickAdapter<SettingItem, BaseViewHolder>(R.layout.item_widget_guide, list) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, SettingItem item) {
                // The item's position in the adapter's data decides the padding below; the first
                // row is at 0.
                int position = mAdapter.getItemPosition(item);
                FrameLayout root = baseViewHolder.getView(R.id.flRoot);
                TextView tvNum = baseViewHolder.getView(R.id.tvNum);
                TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
                TextView tvSubtitle = baseViewHolder.getView(R.id.tvContent);
                ImageView ivIcon = baseViewHolder.getView(R.id.ivIcon);

                int padding = DensityUtil2.dp2px(16.0F);
                // Rows after the first drop their top padding. With 16dp, the gap between two rows
                // is the upper row's 16dp bottom padding rather than 32dp, while the first row
                // keeps 16dp above it.
                if (position > 0) {
                    root.setPadding(padding, 0, padding, padding);
                } else {
                    root.setPadding(padding, padding, padding, padding);
                }

                tvNum.setText(String.valueOf(item.id));
                tvTitle.setText(item.title);
                tvSubtitle.setText(item.subtitle);
                ivIcon.setImageResource(item.iconRes);
            }
        };
        rvSetting.setAdapter(mAdapter);
    }

    @Override
    public int onSetContentViewResId() {
        return R.layout.activity_add_widget_guide;
    }
}
