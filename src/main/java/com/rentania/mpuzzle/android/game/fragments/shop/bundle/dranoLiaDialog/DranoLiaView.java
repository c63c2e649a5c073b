/*
 * Callbacks for the dialog: show the loaded product, or report that loading failed.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dranoLiaDialog;

import com.rentania.mpuzzle.android.entities.Product;

public interface DranoLiaView {

  void showProduct(Product product);

  void onProductLoadingError();

}
