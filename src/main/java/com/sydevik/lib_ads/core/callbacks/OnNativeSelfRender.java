/*
 * Supplies a layout id and the view ids inside it for each native ad element, a default
 * call-to-action text and any extra clickable view ids.
 */
package com.sydevik.lib_ads.core.callbacks;

public interface OnNativeSelfRender {
    int layoutId();

    int mediaViewId();

    int titleId();

    int iconImageId();

    int mainImageId();

    int callToActionId();

    int decriptionTextId();

    int sourceId();

    int logoImageId();

    int closeId();

    String getDefCTAStr();

    /**
     * native相关元素之外的其他点击区域
     * @return id数组
     */
    int[] getExtClickabelViewIds();
}
