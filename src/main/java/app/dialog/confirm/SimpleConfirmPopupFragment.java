/*
 * Confirmation popup with a single OK-style button that reports to no listener. Its bundle
 * factories pass a null negative text, which the parent's setTextOrHide hides, and put the
 * positive button in the orange layout.
 */
package app.dialog.confirm;

import android.os.Bundle;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.utils.AppContext;

public class SimpleConfirmPopupFragment extends ConfirmPopupFragment {

    /**
     * Leaving listener null makes every result notification a no-op.
     */
    @Override
    protected void resolveListener() {}

    public static Bundle createBundle(String title, String description) {
        return createBundle(title, description, AppContext.getInstance().getString(StringResourceIds.popup_ok), true);
    }

    public static Bundle createBundle(String title, String description, String ok, boolean blurBackground) {
        return new PopupBuilder()
                .title(title)
                .description(description)
                .positiveButton(ok, ViewIdResources.popup_btn_orange)
                .negativeButton(null)
                .blurBackground(blurBackground)
                .build();
    }

    /**
     * Sets no blur value, so the builder's default of true applies.
     */
    public static Bundle createBundle(String title, String description, String title2, String description2) {
        return new PopupBuilder()
                .title(title)
                .description(description)
                .title2(title2)
                .description2(description2)
                .positiveButton(AppContext.getInstance().getString(StringResourceIds.popup_ok), ViewIdResources.popup_btn_orange)
                .negativeButton(null)
                .build();
    }
}
