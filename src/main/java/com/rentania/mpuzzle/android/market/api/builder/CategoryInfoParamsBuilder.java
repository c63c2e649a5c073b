/*
 * Adds the category_id query parameter to the legacy parameters; addCategoryId returns this
 * builder so it chains with addLang.
 */
package com.rentania.mpuzzle.android.market.api.builder;

import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;

public class CategoryInfoParamsBuilder extends LegacyParamsBuilder {
    private static final String PARAM_CATEGORY_ID = "category_id";

    public CategoryInfoParamsBuilder addCategoryId(String categoryId) {
        addGetParam(PARAM_CATEGORY_ID, categoryId);
        return this;
    }
}
