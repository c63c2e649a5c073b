/*
 * Injects the congrats presenter by assigning it directly to the fragment's presenter field.
 */
package com.jaldavo.sdk.internal;

public final class StateBinder {

    public static void assignState(CharityEventCongratsFragment fragment, CharityEventCongratsPresenter presenter) {
        fragment.presenter = presenter;
    }
}
