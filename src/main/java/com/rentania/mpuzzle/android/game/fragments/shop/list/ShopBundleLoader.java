/*
 * Declares the single operation that starts acquiring a product bundle.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.entities.ProductBundle;

public interface ShopBundleLoader {
    void startDownload(ProductBundle bundle);
}
