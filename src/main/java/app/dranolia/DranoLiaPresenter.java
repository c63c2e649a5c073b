/*
 * Presenter contract for the product dialog: attach a view, request a product by its code, then
 * detach.
 */
package app.dranolia;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface DranoLiaPresenter extends MvpView<DranoLiaView> {
    @Override
    void attachView(DranoLiaView view);

    @Override
    void detachView();

    void loadProduct(String productCode);
}
