// Stand-in for XPopup (not served here): a popup shown as a view over the activity's content and removed on dismiss.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The popup fills the activity's content area and dims what lies below. A tap on the dimmed part
 * counts as a tap outside; a tap on the popup's content does not. Lifecycle: onCreate once, before
 * the first show; beforeShow each time it is shown, once it is laid out; onDismiss each time it is
 * removed.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean mCreated;
    private boolean mShowing;
    private OnBackPressedCallback mBackCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setClickable(true);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** Layout that fills the whole popup; 0 for none. */
    protected int getInnerLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        Activity activity = getActivity(getContext());
        if (mShowing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            if (getInnerLayoutId() != 0) {
                View inner = LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, false);
                // Clickable, so a tap on the content is not taken for a tap outside.
                inner.setClickable(true);
                addView(inner);
            }
            onCreate();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mShowing = true;
        if (activity instanceof ComponentActivity) {
            mBackCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(mBackCallback);
        }
        // Posted, so that the popup's views have their sizes when beforeShow runs.
        post(() -> {
            if (mShowing) {
                beforeShow();
            }
        });
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mBackCallback != null) {
            mBackCallback.remove();
            mBackCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Nullable
    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
