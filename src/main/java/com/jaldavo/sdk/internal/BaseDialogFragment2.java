/*
 * Makes a DialogFragment build a DialogHost as its dialog and applies the fragment's style
 * constants to it. STYLE_NO_INPUT makes the window neither focusable nor touchable and also drops
 * the title. STYLE_NO_TITLE and STYLE_NO_FRAME only drop the title. Any other Dialog type gets the
 * DialogFragment default setup.
 */
package com.jaldavo.sdk.internal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment2 extends DialogFragment {
    public BaseDialogFragment2() {
        super();
    }

    public BaseDialogFragment2(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new DialogHost(getContext(), getTheme());
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        if(dialog instanceof  DialogHost){

            DialogHost dialogHost = (DialogHost)dialog;
            switch (style) {
                case STYLE_NO_INPUT:
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // fall through: no title either
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    dialogHost.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
                default:
                    break;
            }
        } else {
            // Reached when a subclass overrides onCreateDialog with a Dialog that is not a
            // DialogHost.
            super.setupDialog(dialog, style);
        }
    }

}
