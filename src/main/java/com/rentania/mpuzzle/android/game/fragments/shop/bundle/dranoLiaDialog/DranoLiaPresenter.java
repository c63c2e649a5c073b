/*
 * Presenter that loads a product by its code for an attached view.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dranoLiaDialog;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface DranoLiaPresenter extends MvpView<DranoLiaView> {

  void loadProduct(String productCode);

}
