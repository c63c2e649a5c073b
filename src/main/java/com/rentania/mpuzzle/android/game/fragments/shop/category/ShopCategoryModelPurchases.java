/*
 * Carries the data for the purchased view: the inherited product list, two more product lists and
 * a list of package infos. It never sets the category image or name.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.List;

public class ShopCategoryModelPurchases extends ShopCategoryModel {
    public List<Product> mRestoreProducts;
    public List<Product> mPurchaseProducts;
    public List<PackageInfo> mAssetProducts;

    /**
     * Calls only the one-argument parent constructor, so categoryImage and categoryName stay null.
     */
    public ShopCategoryModelPurchases(List<Product> products,
                                      List<Product> mRestoreProducts, List<Product> mPurchaseProducts, List<PackageInfo> mAssetProducts) {
        super(products);
        this.mRestoreProducts = mRestoreProducts;
        this.mPurchaseProducts = mPurchaseProducts;
        this.mAssetProducts = mAssetProducts;
    }
}
