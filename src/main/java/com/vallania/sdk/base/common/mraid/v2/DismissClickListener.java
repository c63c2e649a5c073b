/*
 * Click listener that dismisses the CloseDialog it was built with, whichever view was clicked.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final CloseDialog dialog;

    public DismissClickListener(CloseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
