// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {

    public void setCreativeClickViewList(List<View> views) {
    }
}
