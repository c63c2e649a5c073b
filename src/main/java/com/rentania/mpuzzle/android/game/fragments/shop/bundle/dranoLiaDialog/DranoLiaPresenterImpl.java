/*
 * Loads a product through ProductInfoLoaderImpl and passes success or failure on to the attached
 * view, ignoring bundle results. detachView runs the base detach and then cancels the loader.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.dranoLiaDialog;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.OnUpdateProductObjectListener;
import com.rentania.mpuzzle.android.game.fragments.product.ProductInfoLoader;
import com.rentania.mpuzzle.android.game.fragments.product.ProductInfoLoaderImpl;
import com.rentania.mpuzzle.android.market.api.MarketController;

public class DranoLiaPresenterImpl extends BasePresenterImpl<DranoLiaView> implements DranoLiaPresenter {

  private ProductInfoLoader mLoader;

  public DranoLiaPresenterImpl(MarketController controller) {
    mLoader = new ProductInfoLoaderImpl(controller);
  }

  @Override
  public void loadProduct(String productCode) {
    // Each call makes a new listener, and its results reach the view only while mView is set.
    mLoader.loadProduct(productCode, new OnUpdateProductListenerImpl());
  }

  @Override
  public void detachView() {
    super.detachView();
    mLoader.cancelUpdate();
  }

  private class OnUpdateProductListenerImpl implements OnUpdateProductObjectListener {

    @Override
    public void onUpdateProductComplete(Product product) {
      // The null check drops a result that arrives while no view is set.
      if (mView != null)
        mView.showProduct(product);
    }

    @Override
    public void onUpdateProductFail() {
      if (mView != null)
        mView.onProductLoadingError();
    }

    @Override
    public void onUpdateProductBundleComplete(ProductBundle productBundle) {
      //nothing
    }

  }

}
