/*
 * Static helper that sets the given presenter as the fragment's presenter field.
 */
package com.jaldavo.sdk.internal;

public final class LoaderAssigner {
    public static void assignCallback(AboutFragment fragment, AboutPresenter callback) {
        fragment.presenter = callback;
    }
}
