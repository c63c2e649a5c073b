/*
 * Shows an information popup with one OK button, reusing ConfirmPopupFragment. createBundle fills
 * the texts, gives the positive button the OK string and orange layout, and passes null negative
 * text so that button is hidden. setupResultListener is empty, so no listener is attached and
 * every result is dropped.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.os.Bundle;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;

public class InfoPopupFragment extends ConfirmPopupFragment {

    public static Bundle createBundle(String title, String description) {
        return createBundle(title, description, null, null);
    }

    public static Bundle createBundle(String title, String description, String title2, String description2) {
        return new ConfirmPopupParamsBuilder()
                .setTitle(title)
                .setDescription(description)
                .setTitle2(title2)
                .setDescription2(description2)
                .setPositiveButton(AppContext.getInstance().getString(R.string.popup_ok), R.layout.popup_btn_orange)
                .setNegativeButtonText(null)
                .build();
    }

    @Override
    protected void setupResultListener() {
    }
}
