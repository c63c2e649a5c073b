/*
 * Argument function that reads index 0 of the argument list as an ad model and returns whether
 * that ad has an end card.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class AdEndCardProvider implements ArgumentFunction {
    public final ScenarioParser delegate;

    public AdEndCardProvider(ScenarioParser delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(ArrayList args, Callback6 callback) {
        // Direct cast: any other element type throws ClassCastException, and an empty list throws
        // IndexOutOfBoundsException.
        com.smaato.sdk.ng.models.Ad ad = (com.smaato.sdk.ng.models.Ad) args.get(0);
        return ad.hasEndCard();
    }
}
