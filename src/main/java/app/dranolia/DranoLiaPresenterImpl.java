/*
 * Loads a product through ProductDataSource and passes the outcome to the attached DranoLiaView
 * through an inner listener. Each listener callback checks view for null, so a result that arrives
 * while no view is attached does nothing. detachView also cancels any pending update on the data
 * source.
 */
package app.dranolia;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductUpdateListener;
import com.rentania.mpuzzle.android.game.fragments.product.ProductDataSource;

import app.puzzle.model.Product;

import kotlinx.coroutines.CoroutineScope;

public class DranoLiaPresenterImpl extends
        BasePresenter<DranoLiaView> implements DranoLiaPresenter {

    private ProductDataSource productLoader;

    public DranoLiaPresenterImpl(CoroutineScope scope,
            ProductDataSource productLoader) {
        super(scope);
        this.productLoader = productLoader;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling here stops an in-flight load from finishing after the dialog's view is gone.
        productLoader.cancelUpdate();
    }

    @Override
    public void loadProduct(String productCode) {
        // Each call creates a new callback. Its result goes to whichever view is attached when the
        // result arrives.
        productLoader.loadProduct(productCode, new ProductLoadCallback());
    }

    private class ProductLoadCallback implements ProductUpdateListener {

        @Override
        public void onUpdateProductComplete(Product product) {
            if (view != null) {
                view.showProduct(product);
            }
        }

        @Override
        public void onUpdateProductFail() {
            if (view != null) {
                view.onProductLoadingError();
            }
        }
    }

}
