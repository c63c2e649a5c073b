/*
 * Presenter contract for the subscription-ending dialog. It attaches to a SubscribeEndingView,
 * loads a product by id, reacts to button presses and confirm-popup results, and can cancel a
 * product load in progress.
 */
package subscribe.dialog;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

import app.dialog.confirm.ConfirmPopupFragment;

public interface SubscribeEndingPresenter extends MvpView<SubscribeEndingView> {
    @Override
    void attachView(SubscribeEndingView view);

    void cancelLoadProduct();

    void confirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result);

    @Override
    void detachView();

    void loadProduct(String dataId);

    void pressBuyProduct();

    void pressContinueSubscribe();
}
