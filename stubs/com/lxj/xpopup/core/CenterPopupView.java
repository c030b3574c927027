// Stand-in for XPopup (not served here): a popup whose content sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The content comes from getImplLayoutId() and is no wider than getMaxWidth(). A subclass may add
 * it early with addInnerContent(); otherwise onCreate adds it.
 */
public class CenterPopupView extends BasePopupView {
    protected int bindLayoutId;
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int maxWidth = getMaxWidth();
                if (maxWidth > 0 && width > maxWidth) {
                    width = maxWidth;
                }
                // Content that asks for the full width gets the whole allowed width.
                int mode = getChildCount() > 0 && getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.EXACTLY : MeasureSpec.getMode(widthMeasureSpec);
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, mode), heightMeasureSpec);
            }
        };
        centerPopupContainer.setClickable(true);
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    protected void addInnerContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, true);
    }

    /** Four fifths of the screen width. */
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (centerPopupContainer.getChildCount() == 0) {
            addInnerContent();
        }
    }
}
