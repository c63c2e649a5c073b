/*
 * Contract for starting pack downloads, restoring bundled packs and publishing download progress
 * as LiveData.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.arch.lifecycle.LiveData;

import com.rentania.mpuzzle.android.entities.Product;

public interface ShopListProductLoader {
    LiveData<PackDownloadInfo> getDownloadUpdate();

    void startDownload(Product product);

    void restoreAssetProduct(AssetProduct product);
}
