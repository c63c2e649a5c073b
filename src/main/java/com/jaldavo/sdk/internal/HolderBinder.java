/*
 * Injects a presenter by assigning it directly to the ShareDialog's presenter field.
 */
package com.jaldavo.sdk.internal;

import com.rentania.presentation.share.ShareDialog;

public final class HolderBinder {

    public static void assignState(ShareDialog fragment, CharityEventSharePresenter presenter) {
        fragment.presenter = presenter;
    }
}
