/*
 * Assigns the given presenter to a SubscriptionOfferDialog's presenter field, for dependency
 * injection.
 */
package com.jaldavo.sdk.internal;

public final class FieldInjector {
    public static void injectPresenter(SubscriptionOfferDialog instance, OfferPresenter presenter) {
        instance.presenter = presenter;
    }
}
