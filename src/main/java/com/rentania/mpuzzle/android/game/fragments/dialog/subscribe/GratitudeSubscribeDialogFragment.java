/*
 * Non-fullscreen dialog that shows the subscribe-gratitude layout, cannot be dismissed by touching
 * outside it, and closes through the base class's close() when OK is clicked.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import butterknife.OnClick;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.gp.R;

public class GratitudeSubscribeDialogFragment  extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_subscribe_gratitude;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    /**
     * Called from the listener that GratitudeSubscribeDialogFragment_ViewBinding sets on
     * ok_button; package-private access is enough because that class is in the same package.
     */
    @OnClick
    void onOkClicked() {
        close();
    }
}
