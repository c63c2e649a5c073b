/*
 * Starts a level-up pack download through the shared DownloadManager. The activity given at
 * construction supplies the billing system for each call.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelUp;

import android.os.Bundle;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.android.market.downloader.PackagePreparer;

public class LevelUpProductLoaderImpl implements LevelUpProductLoader
{
	private MainActivity mActivity;

	public LevelUpProductLoaderImpl(MainActivity activity)
	{
		mActivity = activity;
	}

	@Override
	public void startDownload(Product product)
	{
		// The bundle is built from the product's code and name and is marked as a FREE purchase,
		// so the pack is prepared as a reward and not a paid order.
		Bundle bundle = PackagePreparer.generatePurchaseBundle(
				product.getCode(),
				product.getName(),
				BillingHelper.PurchaseType.FREE);

		DownloadManager.getInstance().prepareDownloadPackage(mActivity.getBillingSystem(), product, bundle);
	}
}
