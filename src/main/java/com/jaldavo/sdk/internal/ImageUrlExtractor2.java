/*
 * Argument function that reads the first call argument as a Smaato AdResponse and returns that
 * response's image URL.
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.core.mvvm.model.AdResponse;

import java.util.ArrayList;

public final class ImageUrlExtractor2 implements ArgumentFunction {
    public final ScenarioParser source;
    public ImageUrlExtractor2(ScenarioParser source) {
        this.source = source;
    }

    @Override
    public final Object apply(ArrayList args, CallContext call) {
        // Throws if the list is empty or its first element is not an AdResponse.
        AdResponse response = (AdResponse) args.get(0);
        return response.getImageUrl();
    }
}
