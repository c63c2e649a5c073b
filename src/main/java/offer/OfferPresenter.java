/*
 * Contract the offer dialog calls on its presenter: attach and detach the view, load the offer,
 * switch between the two dialog steps and buy a chosen offer type.
 */
package offer;

import app.store.StoreOffer;

import com.rentania.mpuzzle.android.billing.PurchaseLocation;
import com.rentania.mpuzzle.android.game.fragments.MvpView;

/**
 * Extends MvpView of OfferView, the view OfferPresenterImpl attaches.
 */
public interface OfferPresenter extends MvpView<OfferView> {
	@Override
	void attachView(OfferView view);

	@Override
	void detachView();

	public void onStart();

	public void loadOffer();

	public void moveSecondStep();

	public void returnToFirstStep();

	public void buyProducts(StoreOffer.OfferType offer, PurchaseLocation purchaseLocation);
}
