// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    /**
     * Nothing is fetched: the image stays blank.
     */
    public void setImage(String url) {
    }
}
