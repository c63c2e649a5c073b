/*
 * Copies market Product entities into LevelProduct objects, one at a time or as a list. The list
 * form calls the single-item form for each element, so both fill their objects the same way.
 */
package com.rentania.mpuzzle.android.market.helpers;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.user.level.LevelProduct;

import java.util.ArrayList;
import java.util.List;

public class LevelProductConverter {

    /**
     * Returns a new list in input order. A null input gives an empty list instead of null.
     */
    @NonNull
    public static List<LevelProduct> convert(List<Product> products) {
        List<LevelProduct> result = new ArrayList<>();
        if (products != null) {
            for (Product product : products) {
                result.add(getLevelProduct(product));
            }
        }
        return result;
    }

    @NonNull
    public static LevelProduct getLevelProduct(Product product) {
        // Code and level go in through the constructor, and the text and image URL fields through
        // chained setters.
        LevelProduct levelProduct = new LevelProduct(product.getCode(), product.getLevel());
        levelProduct.setName(product.getName())
                .setDescription(product.getDescription())
                .setFirstPictureUrl(product.getFirstPictureUrl())
                .setBigIconUrl(product.getBigIconUrl())
                .setIconFullUrl(product.getIconFullUrl())
                .setIconUrl(product.getIconUrl())
                .setOriginalName(product.getOriginalName());
        return levelProduct;
    }
}
