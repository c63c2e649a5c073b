/*
 * Presenter for the buy dialog of a single product, following the same flow as the bundle
 * presenter. A loaded Product is stored and its subscription eligibility, billing price and coin
 * price go into the ModelPreparer. The view is then filled once drawReady has also arrived. Buying
 * for coins goes through the router. Buying for money either opens the purchase bonus dialog or
 * starts the download, depending on the flavor check. Detaching cancels the info loader and
 * disposes the model subscription.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.constansts.FLAVORS;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.product.ProductInfoLoader;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader;
import com.rentania.utils.SubscriptionUtils;

import io.reactivex.disposables.CompositeDisposable;

public class BuyProductDialogPresenterImpl
	extends BasePresenterImpl<BuyProductDialogView>
	implements BuyProductDialogPresenter
{
	private ProductInfoLoader mInfoLoader;
	private ShopListProductLoader mProductLoader;
	private BuyProductRouter mRouter;

	private ModelPreparer mModelPreparer;

	private Product mProduct = null;

	private CompositeDisposable mDisposables = new CompositeDisposable();

	BuyProductDialogPresenterImpl(BuyProductRouter router,
		ProductInfoLoader infoLoader, ShopListProductLoader productLoader)
	{
		mInfoLoader = infoLoader;
		mProductLoader = productLoader;
		mRouter = router;


		mModelPreparer = new ModelPreparerImpl();
	}

	@Override
	public void attachView(BuyProductDialogView view)
	{
		super.attachView(view);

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
		mRouter.moveBuyForCoins(mProduct);
	}

	@Override
	public void buyForMoney()
	{
		// There is nothing to buy until onUpdateProductComplete has stored the product.
		if (mProduct == null)
		{
			return;
		}

		// Only when the SAMSUNG flavor's string equals "marketChristmas" does buying open the
		// purchase bonus dialog as a PACKAGE with the product code. In every other case the shop
		// product loader downloads directly.
		if ("marketChristmas".equals(FLAVORS.SAMSUNG.toString()))
		{
			mRouter.movePurchaseBonusDialog(BaseBillingSystem.PurchaseType.PACKAGE, mProduct.getCode());
		}
		else
		{
			mProductLoader.startDownload(mProduct);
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
			if (mView != null)
			{
				mView.onProductLoadingError();
			}
		}

		@Override
		public void onUpdateProductComplete(Product product)
		{
			mProduct = product;

			// The subscribe flag is the inverse of the category check, so the subscription option
			// is shown unless the product's category disables it.
			mModelPreparer.setData(
					!SubscriptionUtils.isCategoryPurchaseDisabledForSubscription(product.getCategoryId()),
					product.getBillingPrice(),
					product.getCoins());
		}

		@Override
		public void onUpdateProductBundleComplete(ProductBundle productBundle)
		{

		}
	}
}
