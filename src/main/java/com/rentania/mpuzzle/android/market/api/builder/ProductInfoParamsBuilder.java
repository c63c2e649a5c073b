/*
 * Adds the product_code query parameter to the legacy parameters; addProductCode returns this
 * builder so it chains with addLang.
 */
package com.rentania.mpuzzle.android.market.api.builder;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

public class ProductInfoParamsBuilder extends LegacyParamsBuilder {
    private static final String PARAM_PRODUCT_CODE = "product_code";

    public ProductInfoParamsBuilder addProductCode(String productCode) {
        addGetParam(PARAM_PRODUCT_CODE, productCode);
        return this;
    }
}
