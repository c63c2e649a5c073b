/*
 * Callbacks the offer presenter makes on its dialog: deliver products, prices, timer seconds and
 * discount, switch steps, set the dialog name, and close with or without an error.
 */
package offer;

import app.store.StoreOffer;

public interface OfferView {
	public void onProductsLoaded(StoreOffer offer);

	public void onPriceLoaded(StoreOffer offer);

	public void updateTimer(long seconds);

	public void updateBelvaDorDiscount(int discount);

	public void showTimerFinished(StoreOffer offer);

	public void closeWithError();

	public void closeWindow();

	public void showSecondStep(StoreOffer offer, boolean isTimeOver);

	public void returnToFirstStep(StoreOffer offer);
	public void updateDialogName(String dialogName);
}
