/*
 * The constructor already puts the given value under the "gaid" query parameter, so no further
 * call is needed.
 */
package com.rentania.mpuzzle.android.market.api.builder;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

public class GaidParamsBuilder extends LegacyParamsBuilder {
    private static final String GAID = "gaid";

    public GaidParamsBuilder(String gaid) {
        super();
        addGetParam(GAID, gaid);
    }
}
