/*
 * Loads a product through ProductInfoLoader and keeps it in mProduct. Button presses and the
 * confirm popup's answer are forwarded to the router, and the view is dismissed after routing. A
 * failed load closes the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.game.fragments.BasePresenterImpl;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.product.OnUpdateProductObjectListener;
import com.rentania.mpuzzle.android.game.fragments.product.ProductInfoLoader;

public class SubscribeEndingPresenterImpl extends BasePresenterImpl<SubscribeEndingView> implements SubscribeEndingPresenter
{
	private SubscribeEndingRouter mRouter;
	private ProductInfoLoader mLoader;
	/**
	 * Stays null until the loader reports completion; pressBuyProduct before then passes null,
	 * which the router's moveBuyProduct ignores.
	 */
	private Product mProduct;

	public SubscribeEndingPresenterImpl(SubscribeEndingRouter router, ProductInfoLoader loader)
	{
		mRouter = router;
		mLoader = loader;
	}

	@Override
	public void loadProduct(String code)
	{
		mLoader.loadProduct(code, new OnUpdateProductListenerImpl());
	}

	@Override
	public void cancelLoadProduct()
	{
		mLoader.cancelUpdate();
	}

	@Override
	public void pressContinueSubscribe()
	{
		mRouter.moveContinueSubscription();
		mView.dismiss();
	}

	@Override
	public void pressBuyProduct()
	{
		mRouter.moveBuyProduct(mProduct);
	}

	@Override
	public void confirmPopupResult(int requestCode, ConfirmPopupFragment.ResultType result)
	{
		// YES routes to a coin purchase and NO to a money purchase; any other result leaves the
		// dialog open.
		if (result == ConfirmPopupFragment.ResultType.YES) {
			mRouter.moveBuyForCoins(mProduct);
			mView.dismiss();
		} else if (result == ConfirmPopupFragment.ResultType.NO) {
			mRouter.moveBuyForMoney(mProduct);
			mView.dismiss();
		}
	}

	/**
	 * Writes the loaded product into the outer presenter's mProduct field.
	 */
	private class OnUpdateProductListenerImpl implements OnUpdateProductObjectListener
	{
		@Override
		public void onUpdateProductComplete(Product product)
		{
			mProduct = product;
		}

		@Override
		public void onUpdateProductFail()
		{
			// A failed load closes the dialog.
			mView.dismiss();
		}

		@Override
		public void onUpdateProductBundleComplete(ProductBundle product)
		{

		}
	}
}
