/*
 * Binds the dialog fragment's two image views from its inflated root view, failing at bind time if
 * either id is absent, and clears both again on unbind.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrito.mopub.R;

public class LanviTecDialogFragment_ViewBinding implements Unbinder {
    private LanviTecDialogFragment target;

    public LanviTecDialogFragment_ViewBinding(LanviTecDialogFragment target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    }


    @Override
    public void unbind() {
        LanviTecDialogFragment t = this.target;
        // A second unbind throws because the first one nulled the target, so each binding can be
        // cleared only once.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mImage = null;
        t.mClose = null;
    }
}
