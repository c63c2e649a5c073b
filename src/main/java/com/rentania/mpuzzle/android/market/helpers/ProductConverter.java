/*
 * Builds a Product entity from a brief shop record, copying its code, category, added date,
 * localised name, big icon URL and original name.
 */
package com.rentania.mpuzzle.android.market.helpers;

import com.rentania.mpuzzle.android.api.model.legacy.shop.BriefProduct;
import com.rentania.mpuzzle.android.entities.Product;

public class ProductConverter {

    public static Product convert(BriefProduct briefProduct) {
        Product product = new Product();
        // The id comes from the code's hash, so equal codes get equal ids, but different codes can
        // collide.
        product.setId(briefProduct.getCode().hashCode());
        product.setCode(briefProduct.getCode());
        product.setCategoryId(briefProduct.getCategoryId());
        product.setAddedTime(briefProduct.getAddedDate());
        product.setName(briefProduct.getLocalisedName());
        product.setBigIconUrl(briefProduct.getBigIconUrl());
        product.setOriginalName(briefProduct.getOriginalName());
        return product;
    }
}
