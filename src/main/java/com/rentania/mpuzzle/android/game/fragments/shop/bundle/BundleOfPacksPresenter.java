package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;

/**
 * Presenter for the bundle screen, which loads a bundle by its id.
 */
public interface BundleOfPacksPresenter extends BasePresenter<BundleOfPacksView> {

    void loadBundle(String bundleId);

}
