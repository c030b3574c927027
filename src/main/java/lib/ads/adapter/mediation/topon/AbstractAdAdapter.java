package lib.ads.adapter.mediation.topon;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.sydevik.lib_ads.core.builder.BaseAdBuilder;
import com.sydevik.lib_ads.core.builder.requester.BaseAdRequester;
import com.sydevik.lib_ads.core.callbacks.AdInfo;

/**
 * Base of the TopOn builders: BaseAdBuilder plus what every TopOn ad shares.
 */
public abstract class AbstractAdAdapter<K extends BaseAdRequester> extends BaseAdBuilder<K> {

    public ATAdSourceStatusListener adSourceStatusListener = new ATAdSourceStatusListener() {
    };

    public AbstractAdAdapter(Context context, String placementId, String adTypeTag) {
        super(context, placementId, adTypeTag);
    }

    /**
     * Gives the requester the SDK's info of its ad, so show callbacks never pass null.
     */
    public void callbackWithAdInfo(K requester, ATAdInfo atAdInfo) {
        AdInfo adInfo = new AdInfo();
        if (atAdInfo != null) {
            adInfo.ecpm = atAdInfo.getEcpm();
        }
        requester.adInfo = adInfo;
    }
}
