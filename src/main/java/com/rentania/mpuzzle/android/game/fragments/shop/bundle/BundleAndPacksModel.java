/*
 * Pairs a product bundle with the packs it contains; both references are stored and returned
 * exactly as passed in, without copying.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;

import java.util.List;

public class BundleAndPacksModel {

    private ProductBundle mBundle;
    private List<Product> mPacksInBundle;

    public BundleAndPacksModel(ProductBundle bundle, List<Product> packsInBundle) {
        mBundle = bundle;
        mPacksInBundle = packsInBundle;
    }

    public ProductBundle getBundle() {
        return mBundle;
    }

    public List<Product> getPacksInBundle() {
        return mPacksInBundle;
    }
}
