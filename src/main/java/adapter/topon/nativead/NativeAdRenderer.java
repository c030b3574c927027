/*
 * Builds a native ad view from an SDK material object. createView takes the main-media height and
 * the optional self-render config from the requester, inflates either the configured layout or the
 * default one, and passes it to bindAdView. bindAdView finds each ad slot, fills it from the
 * material, hides slots that have nothing to show, and registers each filled view with the prepare
 * info so the SDK can track it. The clickable views it collects are handed over last. selfRender
 * is shared state: createView overwrites it from the requester before binding, so bindAdView uses
 * whatever config was set most recently.
 */
package adapter.topon.nativead;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.sydevik.lib_ads.core.builder.requester.BaseNativeAdRequester;
import com.sydevik.lib_ads.core.callbacks.OnNativeSelfRender;
import com.sydevik.lib_ads.topon.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRenderer {

    /**
     * Used to inflate the layout and to create the image and video views that go into the media
     * and icon slots.
     */
    public Context context;
    /**
     * Supplies the media height and the self-render config; when null, createView uses
     * WRAP_CONTENT and keeps the current selfRender.
     */
    public BaseNativeAdRequester requester;
    /**
     * When null, bindAdView uses the default layout's fixed view ids and has no fallback
     * call-to-action text.
     */
    public OnNativeSelfRender selfRender;

    public NativeAdRenderer(Context context, BaseNativeAdRequester requester) {
        this.context = context;
        this.requester = requester;
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, so the result is rounded to the
     * nearest pixel; for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public final int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Playback is requested as soon as the view is created, before the caller attaches it to the
     * media container; the view is sized and added by bindAdView.
     */
    public final View createVideoView(Context context, String videoUrl) {
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(videoUrl));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });

        videoView.start();
        return videoView;
    }



    /**
     * Media height rule: WRAP_CONTENT with no requester; otherwise the requester's adViewHeight in
     * pixels, with 0 mapped to MATCH_PARENT. For example, adViewHeight 300 gives media children
     * 300 px high.
     */
    public View createView(ATNativeMaterial material, ATNativePrepareInfo prepareInfo) {

        int mainImageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if(null != requester){
            mainImageHeight = requester.adViewHeight == 0 ?  ViewGroup.LayoutParams.MATCH_PARENT : requester.adViewHeight;
            // Copied on every call, so a requester with no self-render config resets this to null
            // and the default layout is used.
            this.selfRender = requester.selfRender;
        }

        int layoutId = R.layout.native_ad_item;
        if(null != selfRender){
            // 01,加载配置的布局
            layoutId = selfRender.layoutId();
        }
        // Only a self-render config can produce 0 here; it is rejected before inflation rather
        // than left to fail inside the inflater.
        if (layoutId == 0){
            throw new NullPointerException("OnNativeSelfRender.layout()必须返回一个有效的布局资源id");
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout_* attributes are not applied until the
        // caller adds the view to a container.
        View convertView = inflater.inflate(layoutId,null);

        // 绑定视图元素
        bindAdView(convertView,material,prepareInfo,mainImageHeight);

        return convertView;
    }

    /**
     * 将广告物料映射进视图
     */
    public final void bindAdView(View convertView, ATNativeMaterial material, ATNativePrepareInfo prepareInfo, int mainImageHeight) {
        // Every view local is assigned in both branches of the self-render check, so each section
        // after it only has to test for null. Fields that the SDK needs are registered on
        // prepareInfo, and views the user can tap are gathered into clickViews.
        final ATNativeImageView iconView;
        final View logoView;
        final ATNativeImageView mainImageView;
        String callToActionText;
        final String titleText;
        final String descriptionText;
        final String sourceText;
        TextView titleView;
        TextView descView;
        TextView sourceView;
        TextView callBtn;
        FrameLayout mediaView;
        FrameLayout iconLayout;
        FrameLayout logoContainer;
        View closeView;
        List<View> extClickViews;

        // For each element, a self-render id of 0 leaves that view null, so its section below is
        // skipped. A found view must really be a TextView or FrameLayout as declared, or a
        // ClassCastException is thrown.
        if(null != selfRender){
            // 02,绑定文本元素
            if(selfRender.titleId() != 0) {
                titleView = convertView.findViewById(selfRender.titleId());
            } else{
                titleView = null;
            }
            if(selfRender.decriptionTextId() != 0) {
                descView = convertView.findViewById(selfRender.decriptionTextId());
            }else {
                descView = null;
            }
            if(selfRender.callToActionId() != 0) {
                callBtn = convertView.findViewById(selfRender.callToActionId());
            }else {
                callBtn = null;
            }
            // Fallback text used by the call-to-action section when the material supplies none.
            callToActionText = selfRender.getDefCTAStr();
            if(selfRender.sourceId() != 0) {
                sourceView= convertView.findViewById(selfRender.sourceId());
            }else {
                sourceView = null;
            }

            // 03,绑定图片元素
            if(selfRender.iconImageId() != 0) {
                iconLayout = convertView.findViewById(selfRender.iconImageId());
            }else {
                iconLayout = null;
            }

            if(selfRender.mediaViewId() != 0) {
                mediaView = convertView.findViewById(selfRender.mediaViewId());
            }else {
                mediaView = null;
            }


            // 05,绑定logo元素
            if(selfRender.logoImageId() != 0) {
                logoContainer = convertView.findViewById(selfRender.logoImageId());
            } else{
                logoContainer = null;
            }

            // 06,绑定交互元素
            if(selfRender.closeId() != 0) {
                closeView = convertView.findViewById(selfRender.closeId());
            }else {
                closeView = null;
            }

            // 08,绑定点击区域
            if(selfRender.getExtClickabelViewIds() != null && selfRender.getExtClickabelViewIds().length > 0){
                extClickViews = new ArrayList<>();
                for (int id : selfRender.getExtClickabelViewIds()) {
                    if(id != 0) extClickViews.add(convertView.findViewById(id));
                }
            }else {
                extClickViews = null;
            }

        }else{
            // Default layout: each view is looked up by a fixed id, and any id the layout lacks
            // yields null, which skips that section. There is no fallback CTA text and there are
            // no extra click areas.
            titleView = convertView.findViewById(R.id.native_ad_title);
            descView = convertView.findViewById(R.id.native_ad_desc);
            callBtn = convertView.findViewById(R.id.native_ad_install_btn);
            sourceView = convertView.findViewById(R.id.native_ad_from);
            iconLayout = convertView.findViewById(R.id.native_ad_image);
            mediaView = convertView.findViewById(R.id.native_ad_content_image_area);
            logoContainer = convertView.findViewById(R.id.native_ad_logo_container);
            closeView = convertView.findViewById(R.id.native_ad_close);
            callToActionText = null;
            extClickViews = null;
        }

        // Gathers every view that gets filled below; it is passed to prepareInfo in a single call
        // at the end.
        List<View> clickViews = new ArrayList<>();

        // Title
        if(titleView != null) {
            // The title view is registered and made clickable even when the material title is
            // empty; in that case it keeps the layout's own text.
            titleText = material.getTitle();
            if (!TextUtils.isEmpty(titleText)) {
                titleView.setText(titleText);
            }
            prepareInfo.setTitleView(titleView);
            clickViews.add(titleView);
        }

        // Body
        if(descView != null) {
            descriptionText = material.getDescriptionText();
            if (!TextUtils.isEmpty(descriptionText)) {
                descView.setText(descriptionText);
            }
            prepareInfo.setDescView(descView);
            clickViews.add(descView);
        }

        // CallToAction
        if(callBtn != null) {
            // Precedence: the material's CTA text, then the self-render default, otherwise the
            // button is hidden. For example, an empty material text with default "Open" shows
            // "Open". A hidden button is still registered and added to the click list.
            String materialCtaText = material.getCallToActionText();
            if (!TextUtils.isEmpty(materialCtaText)) {
                callToActionText = materialCtaText;
            }
            if (!TextUtils.isEmpty(callToActionText)) {
                callBtn.setText(callToActionText);
            } else {
                callBtn.setVisibility(View.GONE);
            }
            prepareInfo.setCtaView(callBtn);
            clickViews.add(callBtn);
            // Only the extended prepare info takes a creative click list, and the list holds just
            // the CTA button.
            if (prepareInfo instanceof ATNativePrepareExInfo) {
                List<View> ctaViewList = new ArrayList<>();
                ctaViewList.add(callBtn);
                ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(ctaViewList);
            }
        }

        // MediaView或MainImageView
        if(null != mediaView) {

            // Media priority: the SDK's own media view, then a video URL, then a main image URL;
            // if none is available the container is hidden.
            View adMediaView = material.getAdMediaView(mediaView);
            if (adMediaView != null) {
                // addView throws if the child already has a parent, so the SDK view is detached
                // from any earlier container first.
                if (adMediaView.getParent() != null) {
                    ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
                }
                // Every media child gets the same params, full width and mainImageHeight tall,
                // centred in the container.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mainImageHeight);
                layoutParams.gravity = Gravity.CENTER;
                adMediaView.setLayoutParams(layoutParams);
                mediaView.addView(adMediaView, layoutParams);

                clickViews.add(adMediaView);

            } else {
                if(!TextUtils.isEmpty(material.getVideoUrl())) {
                    // 视频广告，播放视频
                    View video = createVideoView(context,material.getVideoUrl());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, mainImageHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    video.setLayoutParams(layoutParams);
                    mediaView.addView(video, layoutParams);
                    clickViews.add(video);

                } else if(!TextUtils.isEmpty(material.getMainImageUrl())) {
                    // 图片广告，显示图片
                    mainImageView = new ATNativeImageView(context);
                    mainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mainImageView.setImage(material.getMainImageUrl());
                    FrameLayout.LayoutParams mainImageParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, mainImageHeight);
                    mainImageParams.gravity = Gravity.CENTER;
                    mainImageView.setLayoutParams(mainImageParams);
                    mediaView.addView(mainImageView, mainImageParams);

                    // Only the image branch registers a main image view; the SDK media view and
                    // the video are added to the click list only.
                    prepareInfo.setMainImageView(mainImageView);
                    clickViews.add(mainImageView);

                }else{
                    mediaView.setVisibility(View.GONE);
                }
            }
        }

        // Icon
        if(iconLayout != null) {
            // An SDK-supplied icon view takes priority over the icon URL. iconView is created on
            // every pass but only attached in the URL branch.
            String iconImageUrl = material.getIconImageUrl();
            View adIconView = material.getAdIconView();
            iconView = new ATNativeImageView(context);

            if (adIconView != null) {
                iconLayout.addView(adIconView);
                prepareInfo.setIconView(adIconView);
                clickViews.add(adIconView);

            } else if (!TextUtils.isEmpty(iconImageUrl)) {
                iconLayout.addView(iconView);
                iconView.setImage(iconImageUrl);
                prepareInfo.setIconView(iconView);
                clickViews.add(iconView);

            } else {
                iconLayout.setVisibility(View.GONE);
            }
        }

        // 交互区(手动点击)
        if(null != extClickViews && extClickViews.size() > 0) clickViews.addAll(extClickViews);

        // Source
        if (sourceView != null) {
            // The source view is registered even when it is hidden, but it is never added to the
            // click list.
            sourceText = material.getAdFrom();
            if (!TextUtils.isEmpty(sourceText)) {
                sourceView.setText(sourceText);

            } else {
                sourceView.setVisibility(View.GONE);
            }
            prepareInfo.setAdFromView(sourceView);
        }

        // AdChoice Icon
        if (logoContainer != null) {
            // The ad-choice URL takes priority over the SDK logo view. The URL image is 20x10 dp,
            // which is 60x30 px at density 3. If neither is present, the container keeps the
            // visibility set in the layout and gets no child.
            String adChoiceIconUrl = material.getAdChoiceIconUrl();
            logoView = material.getAdLogoView();

            // 加载Logo
            if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                ATNativeImageView logoImage = new ATNativeImageView(context);
                logoImage.setImage(adChoiceIconUrl);
                logoImage.setLayoutParams(new FrameLayout.LayoutParams(
                        dpToPx(context, 20),
                        dpToPx(context, 10)));
                logoContainer.setVisibility(View.VISIBLE);
                logoContainer.addView(logoImage);
                prepareInfo.setAdLogoView(logoImage);

            } else if (logoView != null) {
                logoContainer.setVisibility(View.VISIBLE);
                logoContainer.addView(logoView);
                prepareInfo.setAdLogoView(logoView);
            }

            // 设定Logo布局
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    dpToPx(context, 20),
                    dpToPx(context, 10));
            // These bottom-right 20x10 dp params are given to the SDK whichever logo branch ran,
            // including when neither did.
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            prepareInfo.setChoiceViewLayoutParams(layoutParams);
        }

        // CloseView
        if(closeView != null) prepareInfo.setCloseView(closeView);

        // 设置可点击视图
        prepareInfo.setClickViewList(clickViews);
    }
}
