/*
 * Starts product downloads and restores bundled asset products. It publishes per-pack download
 * events as LiveData, which the presenter observes for progress.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.lifecycle.LiveData;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.fragments.shop.AssetProduct;

public interface ShopListProductLoader {
    void startDownload(Product product);
    void restoreAssetProduct(AssetProduct assetProduct);
    LiveData<PackDownloadInfo> getDownloadUpdate();
}
