/*
 * Writes the given presenter into the host's presenter field, replacing whatever it held.
 */
package com.jaldavo.sdk.internal;

public final class PresenterFieldAssigner {
    public static void assign(MissionsPresenterHost source, MissionsPresenter provider) {
        source.presenter = provider;
    }
}
