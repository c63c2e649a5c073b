/*
 * Holds one shop list result: the products to show, plus a category image and name that stay null
 * when the one-argument constructor is used.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import com.rentania.mpuzzle.android.entities.Product;

import java.util.List;

public class ShopCategoryModel {
    public String categoryImage;
    public String categoryName;
    public List<Product> products;

    public ShopCategoryModel(List<Product> products) {
        this.products = products;
    }

    public ShopCategoryModel(List<Product> products,
                             String categoryImage, String categoryName) {
        this(products);
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
    }
}
