/*
 * Binds one normal settings row: fills its views from a SettingInfo, gives it a white background
 * whose corners are rounded only at the ends of a run of same-type rows, and turns root taps and
 * switch toggles into SettingClickListener calls. NormalProvider creates one per bind around the
 * row's ConstraintLayout. bind must run before any tap, since it sets position and attaches both
 * listeners.
 */
package app.setting.ui;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import lib.base.common.util.DensityUtil2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hy.common.libviews.R;

public class SettingItemView {

    public ConstraintLayout root;
    public ImageView icon, nextArrow,subIcon;
    public TextView title,content,rightText;
    public Switch switchView;

    public Context context;

    public SettingClickListener listener;
    /**
     * Both heights are 64dp, so showing content does not change the row height unless one of them
     * is changed.
     */
    public int contentHeight= DensityUtil2.dpToPx(64);
    public int noContentHeight= DensityUtil2.dpToPx(64);


    public SettingItemView(@NonNull Context context, @NonNull ConstraintLayout root, SettingClickListener listener){
        this.context = context;
        this.listener = listener;
        this.root = root;
        icon = root.findViewById(R.id.ivIcon);
        nextArrow = root.findViewById(R.id.ivNext);
        subIcon =  root.findViewById(R.id.ivSubIcon);
        switchView = root.findViewById(R.id.swt);
        title = root.findViewById(R.id.tvTitle);
        content = root.findViewById(R.id.tvContentBottom);
        rightText = root.findViewById(R.id.tvContentRight);

    }

    private void onRootClick(SettingInfo item, View v) {
        // Disabled rows ignore taps, and switch rows report only through onSwitchChanged, so
        // tapping the row itself does nothing for them.
        if(!item.isEnabled()){
            return ;
        }
        if(item.hasSwitch()){
            return ;
        }
        if(listener!=null){
            listener.onItemClick(item,position);
        }
    }

    private void onSwitchChanged(SettingInfo item, CompoundButton v, boolean isChecked) {
        // The model is updated before the listener runs, so the listener also sees the new state
        // on settingInfo.
        item.setChecked(isChecked);
        if(listener!=null){
            listener.onSwitchChanged(item,position, isChecked, switchView);
        }
    }

    public int position = 0;

    // Only the outer corners of a run of items with the same type are rounded.
    public final float[] getCornerRadii(BaseItemProvider adapter, SettingItem item){
        // Example: a parting line, normal rows at 1, 2 and 3, then another parting line. Row 1
        // gets 8dp top corners, row 2 none, row 3 8dp bottom corners, and a lone normal row gets
        // all four.
        float leftTop = 0;
        float leftBottom = 0;
        float rightTop = 0;
        float rightBottom = 0;
        if(adapter!=null && item!=null){
            // Neighbours are found by the item's position in the adapter data; the casts assume
            // every entry is a SettingItem.
            int selfPosition = adapter.getAdapter().getItemPosition(item);
            int itemCount = adapter.getAdapter().getItemCount();
            boolean previousIsSameType = false;
            boolean nextIsSameType = false;
            SettingItem temp = (SettingItem) adapter.getAdapter().getItemOrNull(selfPosition-1);
            // A null neighbour counts as a different type, so that edge is rounded.
            if(temp !=null && temp.getItemType() == item.getItemType()){
                previousIsSameType = true;
            }
            temp = (SettingItem) adapter.getAdapter().getItemOrNull(selfPosition + 1);
            if(temp != null && temp.getItemType() == item.getItemType()){
                nextIsSameType = true;
            }

            if(!previousIsSameType){
                leftTop = DensityUtil2.dpToPx(8.0F);
                rightTop = DensityUtil2.dpToPx(8.0F);
            }

            if(!nextIsSameType){
                leftBottom = DensityUtil2.dpToPx(8.0F);
                rightBottom = DensityUtil2.dpToPx(8.0F);
            }
        }else{
            //没有吗,返回默认的值
            leftTop = DensityUtil2.dpToPx(8.0F);
            rightTop = DensityUtil2.dpToPx(8.0F);
            leftBottom = DensityUtil2.dpToPx(8.0F);
            rightBottom = DensityUtil2.dpToPx(8.0F);
        }
        // GradientDrawable takes an x and a y radius for each corner, so each value appears twice,
        // giving eight entries.
        return new float[]{
                leftTop,
                leftTop,
                rightTop,
                rightTop,
                leftBottom,
                leftBottom,
                rightBottom,
                rightBottom
        };
    }

    public void bind(BaseItemProvider adapter, SettingItem item){
        // A new drawable is built on each bind because the radii depend on the row's current
        // neighbours.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setShape(GradientDrawable.RECTANGLE);
        float[] cornerRadii = getCornerRadii(adapter, item);
        drawable.setCornerRadii(cornerRadii);
        root.setBackground(drawable);
        position = 0;
        if (adapter != null) {
            position = adapter.getAdapter().getItemPosition(item);
        }
        SettingInfo settingInfo = item.getSetting();
        root.setOnClickListener(v -> onRootClick(settingInfo,v));
        // The old listener is removed before setChecked below, so restoring the stored state on a
        // recycled view does not fire onSwitchChanged for this item or an earlier one.
        switchView.setOnCheckedChangeListener(null);

        if(settingInfo!=null){
            // Ids of 0 or less hide the icon and clear any image left from an earlier bind of this
            // view.
            if(settingInfo.getIconRes()>0){
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(settingInfo.getIconRes());
            }else{
                icon.setVisibility(View.GONE);
                icon.setImageResource(0);
            }

            if (settingInfo.isShowNext()) {
                nextArrow.setVisibility(View.VISIBLE);
            } else {
                nextArrow.setVisibility(View.GONE);
            }

            if(settingInfo.getSubIconRes()>0){
                subIcon.setVisibility(View.VISIBLE);
                subIcon.setImageResource(settingInfo.getSubIconRes());
            }else{
                subIcon.setVisibility(View.GONE);
                subIcon.setImageResource(0);
            }

            if(settingInfo.hasSwitch()){
                switchView.setVisibility(View.VISIBLE);
                switchView.setChecked(settingInfo.isChecked());
            }else{
                switchView.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(settingInfo.getTitle())){
                title.setVisibility(View.VISIBLE);
                title.setText(settingInfo.getTitle());
            }else{
                title.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(settingInfo.getContent())){
                content.setVisibility(View.VISIBLE);
                content.setText(Html.fromHtml(settingInfo.getContent()));
                // Both branches set the height, so a recycled row never keeps the height from its
                // previous item.
                root.getLayoutParams().height = contentHeight;
            }else{
                content.setVisibility(View.GONE);
                root.getLayoutParams().height = noContentHeight;
            }

            if(!TextUtils.isEmpty(settingInfo.getRightText())){
                rightText.setText(settingInfo.getRightText());
                rightText.setVisibility(View.VISIBLE);
            }else{
                rightText.setVisibility(View.GONE);
            }
            // Disabled rows get a half-strength title color and a disabled switch; onRootClick
            // already ignores their taps.
            if(settingInfo.isEnabled()){
                title.setTextColor(getContext().getResources().getColor(R.color.libviews_text_main));
                switchView.setEnabled(true);
            }else{
                title.setTextColor(getContext().getResources().getColor(R.color.libviews_text_main_half));
                switchView.setEnabled(false);
            }
        }else{
            // With no SettingInfo, the views keep whatever an earlier bind showed; only the height
            // is reset.
            root.getLayoutParams().height=noContentHeight;
        }
        // The listener is attached last, so only user toggles reach it, not the setChecked call
        // above.
        switchView.setOnCheckedChangeListener((buttonView, isChecked)->onSwitchChanged(settingInfo, buttonView, isChecked));
    }

    public Context getContext() {
        return context;
    }
}
