/*
 * Static helpers that build argument Bundles for a popup dialog through DialogBundleBuilder, each
 * with the orange button style and no listener.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;

public class PopupDialog extends BaseDialog {

    public static Bundle createOkBundle(String title, String message){
        // The localized popup_ok string is the button label, with popProfileOnButton set to true.
        return createBundle(title, message, AppContextHolder.getInstance().getString(StringRes.popup_ok), true);
    }

    public static Bundle createBundleWithButtons(String title, String message, String btnTitle, String btnOkTitle){
        // btnTitle and btnOkTitle go to their own builder setters, while the button entry always
        // gets the localized popup_ok label; popProfileOnButton is left at whatever the builder
        // uses by default.
        return new DialogBundleBuilder().setTitle(title)
                .setMessage(message)
                .setButtonTitle(btnTitle)
                .setOkButtonTitle(btnOkTitle)
                .setButton(AppContextHolder.getInstance().getString(StringRes.popup_ok), ViewResourceIds.popup_btn_orange)
                .setListener(null).build();
    }

    public static Bundle createBundle(String title, String message, String btnTitle, boolean popProfileOnButton){
        return new DialogBundleBuilder().setTitle(title)
                .setMessage(message)
                .setButton(btnTitle, ViewResourceIds.popup_btn_orange)
                .setListener(null)
                .setPopProfileOnButton(popProfileOnButton).build();

    }
    @Override
    protected void initViews() {

    }
}
