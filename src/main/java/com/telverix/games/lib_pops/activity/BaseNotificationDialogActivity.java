package com.telverix.games.lib_pops.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the popup screens shown as a dialog: sets the subclass's layout, then lets it fill its
 * views. An auto-dismissing dialog closes on a touch outside it.
 */
public abstract class BaseNotificationDialogActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public boolean isAutoDismiss() {
        return true;
    }

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setFinishOnTouchOutside(isAutoDismiss());
        initViews();
    }
}
