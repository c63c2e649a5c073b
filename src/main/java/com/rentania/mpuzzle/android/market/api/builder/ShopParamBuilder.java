/*
 * Builds the query parameters for the shop listing and search requests and leaves out values that
 * carry no information.
 */
package com.rentania.mpuzzle.android.market.api.builder;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

public class ShopParamBuilder extends LegacyParamsBuilder {
    private static final String WEBSHOP_REVISION = "webshop_revision";
    private static final String POPULARITY_REVISION = "popularity_revision";
    private static final String QUERY = "query";

    public ShopParamBuilder addWebShopRevision(long revision) {
        // A revision of 0, which is the default when none is stored, is left out rather than sent.
        if (revision != 0)
            addGetParam(WEBSHOP_REVISION, revision);
        return this;
    }

    public ShopParamBuilder addPopularityRevision(long revision) {
        // Sent even when it is 0, unlike the web shop revision.
        addGetParam(POPULARITY_REVISION, revision);
        return this;
    }

    public ShopParamBuilder addQuery(String query) {
        if (query != null && query.length() > 0)
            addGetParam(QUERY, query);
        return this;
    }
}
