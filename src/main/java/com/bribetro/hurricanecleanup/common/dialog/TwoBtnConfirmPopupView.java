/*
 * A two-button confirm popup on an ad-capable center popup base. Callers fill in the title,
 * content, button texts and listeners through chained setters before the popup is created.
 * onCreate then binds the views, applies those values and hides parts that have nothing to show.
 * All clicks go through one onClick handler. setShowAd can turn ads off, which isShowAd checks
 * before asking the parent.
 */
package com.bribetro.hurricanecleanup.common.dialog;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bribetro.hurricanecleanup.R;

public class TwoBtnConfirmPopupView extends BaseAdCenterPopupView implements View.OnClickListener {
    /**
     * Defaults to true; when false, isShowAd returns false whatever the parent would decide.
     */
    private boolean mShowAd = true;
    public CharSequence title, content;
    public SpannableStringBuilder contentWithStyle;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public CharSequence hint;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public boolean isHideCancel = false;
    public Button btnConfirm, btnCancel;
    public TextView tvTitle, tvContent;
    public ImageView ivClose;
    public View viewButtonSpace;

    public TwoBtnConfirmPopupView(@NonNull Context context) {
        super(context);
        // getImplLayoutId reads bindLayoutId, so it is cleared before addInnerContent runs, which
        // makes the bundled layout the one used.
        bindLayoutId = 0;
        addInnerContent();
    }

    @Override
    public int getImplLayoutId() {
        // A nonzero bindLayoutId replaces the default layout resource.
        return bindLayoutId != 0 ? bindLayoutId : R.layout.x_layout_two_btn_confirm_popup;
    }

    @Override
    public int getMaxWidth() {
        // A zero popupInfo.maxWidth keeps the parent's max width; any other value replaces it.
        return popupInfo.maxWidth == 0 ? super.getMaxWidth() : popupInfo.maxWidth;
    }

    @Override
    public FrameLayout getAdContainer() {
        return findViewById(R.id.fl_container);
    }

    @Override
    public boolean isShowAd() {
        if (!mShowAd) return false;
        return super.isShowAd();
    }

    @Override
    public void onClick(View v) {
        // Cancel always dismisses after its listener runs. Confirm dismisses only when
        // popupInfo.autoDismiss is set, so otherwise the popup stays open after confirming.
        if (v == btnCancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == btnConfirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        } else if (v == ivClose) {
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        // Every text and flag below is read only here, so the setters must be called before the
        // popup is created, or their values are not shown.
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        ivClose = findViewById(R.id.iv_close);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);

        // The link movement method makes clickable spans in the content react to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        viewButtonSpace = findViewById(R.id.view_button_space);
        ivClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(GONE);
        }

        // Plain content wins when both content and contentWithStyle are set; the styled text is
        // used only when content is null or empty.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(content);
        } else {
            if (contentWithStyle != null) {
                tvContent.setVisibility(VISIBLE);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(contentWithStyle);
            } else {
                tvContent.setVisibility(GONE);
            }
        }
        // An empty or null text keeps the button label from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }
        if (isHideCancel) {
            btnCancel.setVisibility(GONE);
            // The spacer is null-checked because a layout bound through bindLayoutId may not
            // contain it.
            if (viewButtonSpace != null) viewButtonSpace.setVisibility(GONE);
        }
    }

    /**
     * Returns this for chaining; hint is stored along with the other three values.
     */
    public TwoBtnConfirmPopupView setTitleContent(CharSequence title, CharSequence content,
                                                  SpannableStringBuilder contentWithStyle, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.contentWithStyle = contentWithStyle;
        this.hint = hint;
        return this;
    }

    public TwoBtnConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TwoBtnConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * The arguments run confirm first, then cancel, which is the reverse of the assignment order
     * below.
     */
    public TwoBtnConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Affects only later isShowAd calls.
     */
    public void setShowAd(boolean showAd) {
        mShowAd = showAd;
    }
}
