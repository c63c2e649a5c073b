/*
 * Callbacks a bundle screen receives: its content, errors and price refreshes.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

public interface BundleOfPacksView {

  void showBundle(BundleAndPacksModel bundleAndPacksModel);

  void onError(Throwable throwable);

  void onBundlePriceUpdated();

}
