/*
 * Sends the refund ids as one comma-joined "ids" query parameter, so a list of "7" and "9" becomes
 * "7,9"; the method returns the builder.
 */
package com.rentania.mpuzzle.android.market.api.builder;

import android.text.TextUtils;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

import java.util.List;

public class RefundCloseParamBuilder extends LegacyParamsBuilder {
    private static final String REFUND_IDS = "ids";

    public RefundCloseParamBuilder addCloseRefundIds(List<String> ids) {
        addGetParam(REFUND_IDS, TextUtils.join(",", ids));
        return this;
    }
}
