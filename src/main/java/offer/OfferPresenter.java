package offer;

import app.store.StoreOffer;

import com.rentania.mpuzzle.android.billing.PurchaseLocation;
import com.rentania.mpuzzle.android.game.fragments.MvpView;

/**
 * Extends MvpView, so attachView here takes Object rather than OfferView.
 */
public interface OfferPresenter extends MvpView {
	@Override
	void attachView(Object view);

	@Override
	void detachView();

	public void onStart();

	public void loadOffer();

	public void moveSecondStep();

	public void returnToFirstStep();

	public void buyProducts(StoreOffer.OfferType offer, PurchaseLocation purchaseLocation);
}
