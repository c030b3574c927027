/*
 * Adapts the SDK reward video ad to the library's builder interface. with() creates a new SDK ad
 * instance and returns a new requester, with a RewardListener bound to that requester. The other
 * methods share the single rewardVideoAd field and create it lazily with the builder's context if
 * with() has not run. Listener callbacks are passed to base-class helpers and to notifyReward, and
 * play start can trigger loading the next ad. showAd shows only when the requester's context is a
 * live Activity and the app is in the foreground.
 */
package rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.sydevik.lib_ads.core.builder.IAdBuilder;
import com.sydevik.lib_ads.core.builder.requester.BaseRewardRequester;
import com.sydevik.lib_ads.core.utils.Logger;
import com.sydevik.lib_ads.core.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import lib.ads.adapter.mediation.topon.AbstractAdAdapter;

public class RewardVideoAdBuilder extends AbstractAdAdapter<BaseRewardRequester> {

    /**
     * Replaced on every with() call, so loads, readiness checks and shows always go to the newest
     * instance.
     */
    public ATRewardVideoAd rewardVideoAd;

    public RewardVideoAdBuilder(Context context, String placementId) {
        super(context, placementId, "Topon-Reward");
    }

    /**
     * 初始化广告实例
     */
    @Override
    public BaseRewardRequester with(Context context) {
        // Replaces any earlier instance without checking for it; the source-status listener is set
        // before the ad listener.
        rewardVideoAd = new ATRewardVideoAd(context, mPlacementId);
        rewardVideoAd.setAdSourceStatusListener(adSourceStatusListener);

        // 封装回调
        BaseRewardRequester rewardRequester = new BaseRewardRequester(context, this);
        // 设置监听器
        rewardVideoAd.setAdListener(new RewardListener(rewardRequester));

        return rewardRequester;
    }

    /**
     * The context is used only when creating the instance; later calls return the existing
     * instance whatever context they pass.
     */
    public final ATRewardVideoAd getOrCreateAdInstance(Context context) {
        if(rewardVideoAd == null){
            rewardVideoAd = new ATRewardVideoAd(context, mPlacementId);
        }
        return rewardVideoAd;
    }

    /**
     * 激励回调
     */
    public void notifyReward(BaseRewardRequester requester) {
        // The reward is always logged, but a null requester gets no reward callback.
        Logger.i(formatLogMsg("onReward"));
        if(null != requester) requester.callbackAdReward();
    }

    /**
     * 设置Ad场景
     * @param sceneId 场景ID
     */
    @Override
    public IAdBuilder entryAdScenario(String sceneId) {
        Logger.i(formatLogMsg("Entry ad scenario = " + sceneId));
        // A static SDK call keyed by placement id, so it does not depend on rewardVideoAd
        // existing.
        ATRewardVideoAd.entryAdScenario(mPlacementId, sceneId);
        return this;
    }

    @Override
    public Object getOriginAd() {
        // May create the ad instance as a side effect.
        return getOrCreateAdInstance(mContext);
    }

    @Override
    public void loadAd(BaseRewardRequester request) {
        // The requester's context is passed to load; it is also used to create the instance, but
        // only if none exists yet.
        if(request.context != null){
            // 尝试通过请求处的Activity来初始化广告实例
            getOrCreateAdInstance(request.context).load(request.context);
        }else {
            // 直接向缓存的广告实例发送请求
            getOrCreateAdInstance(mContext).load();
        }
    }

    @Override
    public boolean isLoading() {
        // Like isReady, this creates the instance with the builder's context if none exists, then
        // asks the SDK for its load status.
        return getOrCreateAdInstance(mContext).checkAdStatus().isLoading();
    }

    /**
     * 判断广告是否准备就绪，可以直接调用广告展示方法。当此次展示的广告可以展示时，返回true，反之false
     */
    @Override
    public boolean isReady() {
        boolean isReady = getOrCreateAdInstance(mContext).isAdReady();
        Logger.i(formatLogMsg("Ad isReady="+isReady));
        return isReady;
    }

    @Override
    public boolean showAd(BaseRewardRequester request) {
        // 确认activity可用
        boolean canShow;
        // Three checks in order: the context must be an Activity (a null context fails here), the
        // Activity must be neither destroyed nor finishing, and the app must be in the foreground.
        // Each failure logs and returns false without showing anything.
        if(request.context instanceof Activity){
            boolean isAlive = !((Activity) request.context).isDestroyed()
                    && !((Activity) request.context).isFinishing();
            if(isAlive) {
                // Checked with the app's package name taken from the requester's context.
                if(SystemUtil.isAppForeground(request.context, request.context.getPackageName())) {
                    // 可以请求展示广告
                    canShow = true;
                }else {
                    canShow = false;
                    Logger.e(formatLogMsg("The Activity for Reward-Ad show is not on the foreground"));
                }
            }else {
                // Activity 状态异常，取消展示
                canShow = false;
                Logger.e(formatLogMsg("The Activity for Reward-Ad show is destroyed"));
            }
        }else {
            canShow = false;
            Logger.e(formatLogMsg("The context for Reward-Ad show must be an 'Activity'"));
        }

        if(canShow) {
            Logger.i(formatLogMsg("Request ad to show"));
            // Activity 状态正常，进行展示请求
            if(request.scenarioId != null){
                // 根据场景ID展示广告
                getOrCreateAdInstance(request.context).show((Activity) request.context, request.scenarioId);
            }else {
                // 不指定场景展示广告
                getOrCreateAdInstance(request.context).show((Activity) request.context);
            }
        }
        // True means a show was requested from the SDK, not that the ad was displayed.
        return canShow;
    }

    /**
     * 设置用户自定义信息
     */
    @Override
    public void setUserLocalInfo(String userId, String customData) {
        // Both keys are always put, even when their values are null, and the map replaces the
        // instance's local extras.
        Map<String,Object> extraMaps = new HashMap<>();
        extraMaps.put("user_id", userId);
        extraMaps.put("user_custom_data", customData);
        getOrCreateAdInstance(mContext).setLocalExtra(extraMaps);
        Logger.i(formatLogMsg("setUserLocalInfo："+"userid=" + userId));
    }


    /**
     * One listener per with() call; every callback reports to the requester it was created with.
     */
    public class RewardListener implements ATRewardVideoExListener {

        public BaseRewardRequester requester;

        public RewardListener(BaseRewardRequester requester) {
            this.requester = requester;
        }
        //加载完成
        @Override
        public void onRewardedVideoAdLoaded() {
            // The loaded helper takes no requester, unlike the show, click and close callbacks.
            callbackAdLoadedAndShow();
        }

        //加载失败
        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            Logger.e(formatLogMsg("广告加载失败-onRewardedVideoAdFailed: " + adError.getFullErrorInfo()));
            // The error is logged and handling passes to the base class; this requester is not
            // passed along.
            callbackAdLoadedFailedAndLoadNext();
        }

        //播放开始
        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            // Ad info is attached to the requester before the shown callback, so a listener for
            // the show can read it.
            callbackWithAdInfo(requester,entity);
            callbackAdShowed(requester);

            // 自动预加载逻辑
            if(isAutoPreloadNext){
                Context reqContext = requester.context;
                // 筛选可用的请求context
                if(reqContext == null
                        || (reqContext instanceof Activity && ((Activity) reqContext).isDestroyed())){
                    reqContext = mContext;
                }
                Logger.i(formatLogMsg("Auto preload next：maxAdsNum="+maxAdsNum));
                // The preload uses a new requester, but this listener stays attached to the
                // instance, so callbacks for the preloaded ad still go to the original requester.
                loadAd(new BaseRewardRequester(reqContext, RewardVideoAdBuilder.this));
            }
        }

        //播放结束
        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            Logger.i(formatLogMsg("onRewardedVideoAdPlayEnd"));
        }

        //播放失败
        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            Logger.e(formatLogMsg("广告播放失败-onRewardedVideoAdPlayFailed: " + adError.getFullErrorInfo()));
        }

        //广告关闭
        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            // Ad info is attached before the close callback, the same order used for show and
            // click.
            callbackWithAdInfo(requester,entity);
            callbackAdClosedAndShowNext(requester);
        }

        //广告点击
        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            callbackWithAdInfo(requester,entity);
            callbackAdClicked(requester);
        }

        @Override//视频奖励
        public void onReward(ATAdInfo entity) {
            // Ad info is attached first, then notifyReward fires the reward callback.
            callbackWithAdInfo(requester,entity);
            notifyReward(requester);
        }

        //激励视频广告再看一个的奖励回调
        @Override
        public void onAgainReward(ATAdInfo atAdInfo) {
            Logger.i(formatLogMsg("onAgainReward"));
            // The second-watch reward also goes through notifyReward, so one show with a second
            // watch can deliver two reward callbacks to the same requester.
            callbackWithAdInfo(requester,atAdInfo);
            notifyReward(requester);
        }

        //激励视频广告再看一次播放开始的回调
        @Override
        public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {
            // The second-watch play callbacks from here on only log and do not reach the
            // requester.
            Logger.i(formatLogMsg("onRewardedVideoAdAgainPlayStart"));
        }

        //激励视频广告再看一次播放结束的回调
        @Override
        public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {
            Logger.i(formatLogMsg("onRewardedVideoAdAgainPlayEnd"));
        }

        //激励视频广告再看一次播放失败的回调
        @Override
        public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            Logger.i(formatLogMsg("onRewardedVideoAdAgainPlayFailed"));
            Logger.e(formatLogMsg("再看一个广告播放失败-onRewardedVideoAdAgainPlayFailed: " + adError.getFullErrorInfo()));
        }

        //激励视频广告再看一次视频广告点击进入
        @Override
        public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {
            Logger.i(formatLogMsg("onRewardedVideoAdAgainPlayClicked"));
        }

        //激励视频广告Deep link的回调
        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
            Logger.i(formatLogMsg("onDeeplinkCallback"));
        }

        //激励视频广告下载弹窗展示
        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            Logger.i(formatLogMsg("onDownloadConfirm"));
        }
    }
}
