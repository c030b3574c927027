package com.bribetro.hurricanecleanup.common.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * The app's loading popup: a spinner with an optional message, shown while an ad or a task loads.
 */
public class LoadingPopupViewCustom extends LoadingPopupView {

    public LoadingPopupViewCustom(@NonNull Context context) {
        super(context);
    }
}
