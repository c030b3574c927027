/*
 * A splash-ad request that carries an optional custom skip view and a size for the TopOn SDK ad it
 * is paired with. The requester assigns splashAd when it creates the request, so size can pass the
 * dimensions on as local extras. selfSkipView wraps the app's skip listener in an SDK listener and
 * keeps the result in skipInfo, which the requester passes to the SDK's show call.
 */
package app.splash.topon;

import android.content.Context;
import android.view.View;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashSkipAdListener;
import com.anythink.splashad.api.ATSplashSkipInfo;
import com.sydevik.lib_ads.core.builder.IRequestProxy;
import com.sydevik.lib_ads.core.builder.requester.BaseSplashRequester;
import com.sydevik.lib_ads.core.builder.requester.ISplashRequester;

import java.util.HashMap;
import java.util.Map;

public class SplashRequest extends BaseSplashRequester {
    public ATSplashAd splashAd;
    public ATSplashSkipInfo skipInfo;

    public SplashRequest(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }

    @Override
    public ISplashRequester selfSkipView(View selfSkipView, long maxSkipTime, long minSkipTime, ISplashRequester.SplashSkipAdListener skipAdListener) {
        // A null view leaves skipInfo as it was, so showAd may take the show call without skip
        // info.
        if (selfSkipView != null) {
            // Relays both SDK callbacks to the caller's listener, and tolerates a null listener.
            ATSplashSkipAdListener sdkSkipAdListener = new ATSplashSkipAdListener() {
                @Override
                public void isSupportCustomSkipView(boolean isSupport) {
                    if (skipAdListener != null) {
                        skipAdListener.isSupportCustomSkipView(isSupport);
                    }
                }

                @Override
                public void onAdTick(long millisUntilFinished, long skipTime) {
                    if (skipAdListener != null) {
                        skipAdListener.onAdTick(millisUntilFinished, skipTime);
                    }
                }
            };
            // Only a positive maxSkipTime passes the two time bounds; zero or a negative value
            // uses the SDK constructor without them.
            if (maxSkipTime > 0) {
                skipInfo = new ATSplashSkipInfo(selfSkipView, maxSkipTime, minSkipTime, sdkSkipAdListener);
            } else {
                skipInfo = new ATSplashSkipInfo(selfSkipView, sdkSkipAdListener);
            }
        }
        return this;
    }

    @Override
    public BaseSplashRequester size(int width, int height) {
        super.size(width, height);
        // splashAd must already be set, as with does, or this call fails; a width of 0 or less
        // skips the extras, while height is sent unchecked.
        if (width > 0) {
            Map<String, Object> localParams = new HashMap<String, Object>();
            localParams.put("key_width", width);
            localParams.put("key_height", height);
            splashAd.setLocalExtra(localParams);
        }
        return this;
    }
}
