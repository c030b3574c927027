/*
 * Fills SplashActivity's view fields from a root view and clears them again. The constructor
 * resolves each id with Butter Knife's required lookups, which throw when a view is missing or has
 * the wrong type. The field names in those calls appear in the error message. unbind nulls every
 * field and the target reference.
 */
package com.bribetro.hurricanecleanup.splash;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bribetro.hurricanecleanup.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  /**
   * The target and source must be on the UI thread, and the source must contain all ten ids, or
   * construction fails partway.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.viewStatusBarHolder = Utils.findRequiredView(source, R.id.viewStatusBarHolder, "field 'viewStatusBarHolder'");
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.llBottomFunction = Utils.findRequiredViewAsType(source, R.id.llBottomFunction, "field 'llBottomFunction'", LinearLayout.class);
    target.clChkPrivacyArea = Utils.findRequiredViewAsType(source, R.id.clChkPrivacyArea, "field 'clChkPrivacyArea'", ConstraintLayout.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
    target.chkPrivacy = Utils.findRequiredViewAsType(source, R.id.chkPrivacy, "field 'chkPrivacy'", AppCompatCheckBox.class);
    target.tvButtonPrivacy = Utils.findRequiredViewAsType(source, R.id.tvButtonPrivacy, "field 'tvButtonPrivacy'", TextView.class);
    target.tvPrivacyHint = Utils.findRequiredViewAsType(source, R.id.tvPrivacyHint, "field 'tvPrivacyHint'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.flSplashAdContainer = Utils.findRequiredViewAsType(source, R.id.flSplashAdContainer, "field 'flSplashAdContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.viewStatusBarHolder = null;
    target.tv_app_name = null;
    target.llBottomFunction = null;
    target.clChkPrivacyArea = null;
    target.btnStart = null;
    target.chkPrivacy = null;
    target.tvButtonPrivacy = null;
    target.tvPrivacyHint = null;
    target.lottieAnimationView = null;
    target.flSplashAdContainer = null;
  }
}
