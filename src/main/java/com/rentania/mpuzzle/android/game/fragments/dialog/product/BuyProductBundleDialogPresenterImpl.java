/*
 * Presenter for the buy dialog of a product bundle. loadProduct asks the ProductInfoLoader for the
 * bundle, and the listener stores it and feeds its price into a ModelPreparer. The view gets the
 * model through initViews only once both the data and drawReady have arrived. Buying for money
 * passes the stored bundle to the ShopBundleLoader, and subscribing goes to the subscription
 * screen. detachView cancels the info loader and disposes the model subscription.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.product.ProductInfoLoader;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopBundleLoader;

import io.reactivex.disposables.CompositeDisposable;

public class BuyProductBundleDialogPresenterImpl
	extends BasePresenterImpl<BuyProductDialogView>
	implements BuyProductDialogPresenter
{
	private ShopBundleLoader mBundleLoader;
	private ProductInfoLoader mInfoLoader;
	private BuyProductRouter mRouter;

	private ModelPreparer mModelPreparer;

	private ProductBundle mProductBundle = null;

	private CompositeDisposable mDisposables = new CompositeDisposable();

	BuyProductBundleDialogPresenterImpl(BuyProductRouter router,
		ProductInfoLoader infoLoader, ShopBundleLoader bundleLoader)
	{
		mInfoLoader = infoLoader;
		mBundleLoader = bundleLoader;
		mRouter = router;


		mModelPreparer = new ModelPreparerImpl();
	}

	@Override
	public void attachView(BuyProductDialogView view)
	{
		super.attachView(view);

		// The lambda reads mView when each model is emitted. The subscription is disposed in
		// detachView, so it never fires on a detached view.
		mDisposables.add(mModelPreparer.subscribe(o -> mView.initViews(o)));
	}

	@Override
	public void detachView()
	{
		super.detachView();
		mInfoLoader.cancelUpdate();
		mDisposables.dispose();
	}

	@Override
	public void subscribe()
	{
		mRouter.moveBuySubscription();
	}

	@Override
	public void buyForCoins()
	{

	}

	@Override
	public void buyForMoney()
	{
		// The bundle stays null until its load completes, so a tap before then does nothing.
		if (mProductBundle != null)
		{
			mBundleLoader.startDownload(mProductBundle);
		}
	}

	@Override
	public void loadProduct(String productCode)
	{
		mInfoLoader.loadProduct(productCode, new OnUpdateProductListenerImpl());
	}

	@Override
	public void drawReady()
	{
		mModelPreparer.drawReady();
	}

	private class OnUpdateProductListenerImpl implements OnUpdateProductObjectListener
	{
		@Override
		public void onUpdateProductFail()
		{
			// A failure may arrive after detachView has cleared the view, so the error is shown
			// only while one is attached.
			if (mView != null)
			{
				mView.onProductLoadingError();
			}
		}

		@Override
		public void onUpdateProductComplete(Product product)
		{

		}

		@Override
		public void onUpdateProductBundleComplete(ProductBundle productBundle)
		{
			mProductBundle = productBundle;

			// Bundles always offer the subscription option and carry no coin price, so the model
			// gets true and 0 coins.
			mModelPreparer.setData(
					true,
					mProductBundle.getPriceString(),
					0);
		}
	}
}
