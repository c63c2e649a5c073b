/*
 * Injects the given MyPuzzlesView into the presenter field of a GiftMessageFragment.
 */
package com.jaldavo.sdk.internal;

public final class RequestBinder {

    public static void setViewState(GiftMessageFragment giftMessageFragment, MyPuzzlesView myPuzzlesView) {

        giftMessageFragment.presenter = myPuzzlesView;
    }
}
