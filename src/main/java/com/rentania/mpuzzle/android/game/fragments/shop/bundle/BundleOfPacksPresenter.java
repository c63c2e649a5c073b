/*
 * Presenter contract for the bundle screen: loads one bundle by its id.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface BundleOfPacksPresenter extends MvpView<BundleOfPacksView> {

    void loadBundle(String bundleId);

}
