package com.hy.common.libviews.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hy.common.libviews.R;

/**
 * A screen's title bar: a back button at the start, the title in the middle and a button at the
 * end (hidden unless setButtonsVisible shows it).
 */
public class ToolBarView extends FrameLayout {
    private final TextView mBackView;
    private final TextView mTitleView;
    private final View mRightView;
    private OnBackClickListener mOnBackClickListener;

    public ToolBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.libviews_tool_bar, this, true);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        mBackView = findViewById(R.id.libviews_toolbar_back);
        mTitleView = findViewById(R.id.libviews_toolbar_title);
        mRightView = findViewById(R.id.libviews_toolbar_right);
        mBackView.setOnClickListener(v -> {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onBackClick();
            }
        });
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public void setButtonsVisible(boolean backVisible, boolean rightVisible) {
        mBackView.setVisibility(backVisible ? VISIBLE : GONE);
        mRightView.setVisibility(rightVisible ? VISIBLE : GONE);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
