/*
 * An attach listener for views whose insets must be re-dispatched once attached; it removes itself
 * before the request, so later re-attaches of the same view ask nothing further.
 */
package com.vallania.sdk.base.common.util;

import android.view.View;

// 视图附加到窗口后请求重新分发 WindowInsets，只执行一次后即移除自身
public final class InsetsApplyingListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }
    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
