/*
 * A placeholder view that shows a no-data, no-network, loading or empty state over a container.
 * init inflates the layout, caches the child views, wires the reload button, loads the three
 * messages and starts in NONE. setMode switches which icon, message and button are visible.
 * Tapping reload, or calling clickReload, switches to LOADING unless the view is in NO_DATA, then
 * calls the reload listener.
 */
package com.bribetro.hurricanecleanup.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bribetro.hurricanecleanup.R;

public class DefaultView extends FrameLayout {
    public Context context;
    /**
     * Null until init calls setMode(NONE) at the end of construction.
     */
    public Mode mode;
    /**
     * Loaded from resources in init; setMode reads them each time, so changing these fields
     * affects the next mode switch.
     */
    public String noDataText, noNetworkText, loadingText;
    public ImageView ivNoData, ivNoNetwork, ivLoading;
    public TextView tvMessage, tvReload;
    public FrameLayout flContainer;
    public View bgView;
    public OnReloadListener reloadListener;

    public enum Mode{
        NO_DATA, NO_NETWORK, LOADING, NONE
    }

    public DefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs the same handler as a real tap, including the mode change and the listener call.
     */
    public void clickReload() {
        if (tvReload != null) tvReload.callOnClick();
    }

    /**
     * Called from the constructor, so an override of getLayoutResId runs before the subclass's own
     * fields are initialized and must not depend on them.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        bgView = findViewById(R.id.bgView);
        ivNoNetwork = findViewById(R.id.iv_no_network);
        ivNoData = findViewById(R.id.iv_no_data);
        ivLoading = findViewById(R.id.iv_loading);
        tvMessage = findViewById(R.id.tv_message);
        tvReload = findViewById(R.id.tv_reload);
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In NO_DATA the view keeps its state during reload; from NO_NETWORK or NONE it
                // shows the spinner before the listener runs.
                if (getMode() != Mode.NO_DATA) setMode(Mode.LOADING);
                if (reloadListener != null) reloadListener.onReload();
            }
        });
        // Must be found before setMode(NONE) below, because that calls showContainer, which uses
        // this field.
        flContainer = findViewById(R.id.fl_container);

        noDataText = getResources().getString(R.string.str_no_data);
        noNetworkText = getResources().getString(R.string.str_no_network);
        loadingText = getResources().getString(R.string.str_loading);

        // Starting state: all icons hidden, message empty but visible, reload button hidden.
        setMode(Mode.NONE);
    }

    public int getLayoutResId() {
        return R.layout.x_layout_default_view;
    }

    public Mode getMode() {
        return mode;
    }

    public void setBgColor(@ColorInt int color) {
        bgView.setBackgroundColor(color);
    }

    /**
     * mode must not be null, because the switch on a null enum throws NullPointerException.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        switch (mode) {
            case NO_NETWORK:
                ivNoNetwork.setVisibility(VISIBLE);
                // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift
                // between modes.
                ivNoData.setVisibility(INVISIBLE);
                ivLoading.setVisibility(INVISIBLE);
                // Stops the spinner animation started in LOADING.
                ivLoading.clearAnimation();
                tvMessage.setText(noNetworkText);
                tvMessage.setVisibility(VISIBLE);
                tvReload.setVisibility(VISIBLE);
                tvReload.setText(R.string.str_refresh);
                break;
            case NO_DATA:
                ivNoNetwork.setVisibility(INVISIBLE);
                ivNoData.setVisibility(VISIBLE);
                ivLoading.setVisibility(INVISIBLE);
                ivLoading.clearAnimation();
                tvMessage.setText(noDataText);
                tvMessage.setVisibility(VISIBLE);
                tvReload.setVisibility(VISIBLE);
                tvReload.setText(R.string.str_reload);
                break;
            case LOADING:
                ivNoNetwork.setVisibility(INVISIBLE);
                ivNoData.setVisibility(INVISIBLE);
                ivLoading.setVisibility(VISIBLE);
                // A new animation instance is loaded and started each time LOADING is set.
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.tcg_data_loading);
                ivLoading.startAnimation(anim);
                tvMessage.setText(loadingText);
                tvMessage.setVisibility(VISIBLE);
                tvReload.setVisibility(INVISIBLE);
                // Only LOADING and NONE make the container visible; the error modes leave its
                // visibility as it was.
                showContainer();
                break;
            default:
                ivNoNetwork.setVisibility(INVISIBLE);
                ivNoData.setVisibility(INVISIBLE);
                ivLoading.setVisibility(INVISIBLE);
                ivLoading.clearAnimation();
                // The message is cleared but stays VISIBLE, so it still takes up space.
                tvMessage.setText("");
                tvMessage.setVisibility(VISIBLE);
                tvReload.setVisibility(INVISIBLE);
                showContainer();
                break;
        }
    }

    public final void showContainer() {
        flContainer.setVisibility(VISIBLE);
    }

    /**
     * With no listener, a reload tap only changes the mode.
     */
    public void setOnReloadClickListener(OnReloadListener listener) {
        this.reloadListener = listener;
    }

    public interface OnReloadListener {
        void onReload();
    }
}
