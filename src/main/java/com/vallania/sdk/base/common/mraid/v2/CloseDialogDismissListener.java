/*
 * Dismiss listener that turns a dismissal of its CloseDialog into a CloseEvent dispatched to that
 * dialog's LayoutManager host.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.content.DialogInterface;

import com.vallania.sdk.base.common.mraid.v2.event.CloseEvent;

public final class CloseDialogDismissListener implements DialogInterface.OnDismissListener {
    public final CloseDialog dialog;

    public CloseDialogDismissListener(CloseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.dialog.layoutManager.host.dispatchCommand(new CloseEvent());
    }
}
