/*
 * Handles link clicks from the in-app browser dialog by posting the URL load for the controller
 * and then closing the dialog.
 */
package com.vallania.sdk.base.common.mraid;

import com.vallania.sdk.base.common.executor.AppExecutors;

public final class BrowserDialogListener implements BrowserDialogCallback {

    public final MraidController owner;

    public BrowserDialogListener(MraidController mraidController) {
        owner = mraidController;
    }

    @Override
    public final void onLinkClicked(MraidBrowserDialog browserDialog, String url) {
        // internal is true so that DeferredUrlLoad skips the dialog branch and hands the URL to
        // the web view client instead of reopening the dialog.
        AppExecutors.handlerHolder.post(new ControllerTask(owner, new DeferredUrlLoad(owner, true, url)));
        browserDialog.dismiss();
    }

    @Override
    public final void onClosed() {
    }
}
