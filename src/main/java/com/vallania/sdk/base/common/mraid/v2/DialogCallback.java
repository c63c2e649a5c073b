/*
 * Forwards browser dialog callbacks to the layout manager's event dispatcher. Showing the dialog
 * dispatches a ShowBrowserEvent with code 2. Opening a URL dispatches a MessageEvent carrying that
 * URL, then dismisses the dialog.
 */
package com.vallania.sdk.base.common.mraid.v2;

import com.vallania.sdk.base.common.mraid.BrowserDialogListener;
import com.vallania.sdk.base.common.mraid.MraidBrowserDialog;
import com.vallania.sdk.base.common.mraid.v2.event.MessageEvent;
import com.vallania.sdk.base.common.mraid.v2.event.ShowBrowserEvent;

/**
 * 弹窗交互回调
 */
public final class DialogCallback implements BrowserDialogListener {
    public final LayoutManager layout;

    public DialogCallback(LayoutManager layout) {
        this.layout = layout;
    }

    @Override
    public final void onShow() {
        layout.eventDispatcher.dispatch(new ShowBrowserEvent(2));
    }

    @Override
    public final void onOpenUrl(MraidBrowserDialog dialog, String url) {
        layout.eventDispatcher.dispatch(new MessageEvent(url));
        dialog.dismiss();
    }
}
