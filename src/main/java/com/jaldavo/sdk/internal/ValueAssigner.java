/*
 * Static helper that stores a TopBarPresenter into a TopBarPresenter2's statusBarPresenter field.
 */
package com.jaldavo.sdk.internal;

public final class ValueAssigner {
    public static void setTargetValue(TopBarPresenter2 topBarPresenter2, TopBarPresenter topBarPresenter) {
        topBarPresenter2.statusBarPresenter = topBarPresenter;
    }
}
