/*
 * Adapts DismissListener to a DialogController: each dismissal sets the controller's visibility to
 * false.
 */
package com.jaldavo.sdk.internal;

public final class DialogDismissListener implements DismissListener {
    public final DialogController controller;

    public DialogDismissListener(DialogController dialogManager) {
        this.controller = dialogManager;
    }

    @Override
    public final void onDismiss() {
        this.controller.setVisible(false);
    }
}
