/*
 * Presenter behind the subscription-ending dialog. loadProduct asks the data source for the
 * product. Through ProductUpdateCallback it then either stores the product and tells the view
 * whether it is free, or dismisses the view when loading fails. Button presses and confirm-popup
 * results go to SubscribeEndingRouter, using the stored product.
 */
package subscribe.dialog;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductUpdateListener;
import com.rentania.mpuzzle.android.game.fragments.product.ProductDataSource;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.utils.ProductUtilsKt;

import app.dialog.confirm.ConfirmPopupFragment;

import kotlinx.coroutines.CoroutineScope;

import app.puzzle.model.Product;

public class SubscribeEndingPresenterImpl extends BasePresenter<SubscribeEndingView> implements SubscribeEndingPresenter {

    private SubscribeEndingRouter router;
    private BehaviourConfig userBehaviour;
    private ProductDataSource productLoader;
    /**
     * Null until the load callback succeeds, so router calls made earlier receive null.
     */
    private Product product;

    public SubscribeEndingPresenterImpl(CoroutineScope scope,
                                        SubscribeEndingRouter router,
                                        ProductDataSource productLoader,
                                        BehaviourConfig userBehaviour) {
        super(scope);
        this.router = router;
        this.productLoader = productLoader;
        this.userBehaviour = userBehaviour;
    }

    @Override
    public void cancelLoadProduct() {
        productLoader.cancelUpdate();
    }

    @Override
    public void confirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result) {
        // YES buys with coins and NO buys with money. Any other result leaves the dialog open, and
        // requestCode is ignored.
        if (result == ConfirmPopupFragment.ConfirmResult.YES) {
            router.moveBuyForCoins(product);
            view.dismiss();
        } else if (result == ConfirmPopupFragment.ConfirmResult.NO) {
            router.moveBuyForMoney(product);
            view.dismiss();
        }
    }

    @Override
    public void loadProduct(String dataId) {
        productLoader.loadProduct(dataId, new ProductUpdateCallback());
    }

    @Override
    public void pressBuyProduct() {
        // Does not dismiss the view, unlike the other actions.
        router.moveBuyProduct(product);
    }

    @Override
    public void pressContinueSubscribe() {
        router.moveContinueSubscription();
        view.dismiss();
    }

    private class ProductUpdateCallback implements ProductUpdateListener {

        @Override
        public void onUpdateProductComplete(Product product) {
            SubscribeEndingPresenterImpl.this.product = product;

            // Uses the view attached through BasePresenter. The dialog attaches it before starting
            // the load.
            view.updatePayment(ProductUtilsKt.isFree(SubscribeEndingPresenterImpl.this.product));
        }

        @Override
        public void onUpdateProductFail() {
            // A failed load closes the dialog instead of showing it without a product.
            view.dismiss();
        }
    }
}
