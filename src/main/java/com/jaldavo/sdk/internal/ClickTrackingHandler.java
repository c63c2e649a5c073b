/*
 * Records a click analytics event for each TriStateButton click, then calls onClickHandled with
 * the button; extra click arguments are ignored.
 */
package com.jaldavo.sdk.internal;

public abstract class ClickTrackingHandler implements StateListener2<TriStateButton>, ClickCallbackHost.OnClick {
    @Override
    public void onClick(TriStateButton button, Object... objects) {
        trackClick(button);
    }

    protected void trackClick(TriStateButton button) {
        ClickAnalytics.getInstance().track(ClickAnalytics.Event.click);
        onClickHandled(button);
    }
}
