package com.bribetro.hurricanecleanup.hide_icon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bribetro.hurricanecleanup.splash.SplashActivity;

/**
 * Launcher entry under another icon and name (disabled in the manifest until switched on). It
 * starts the app the way the main launcher entry does.
 */
public class HideIconBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
