/*
 * Records an unpacked pack in the local database: first the package info read from its directory,
 * then any extra pictures and the puzzles built from them.
 */
package com.rentania.mpuzzle.android.market.downloader;

import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.PackageFactory;

import java.util.List;

public class PackDownloadSaverImpl implements PackDownloadSaver
{
	@Override
	public PackDownloadSaveResult savePackage(DownloadPackage pack, DownloadResult result)
	{
		ExternalPackageInfo packageInfo = PackageFactory.createExternalPackageInfo(result.getPackageDir());
		Product product = pack.getProduct();
		long idCategory = product.getCategoryId();
		packageInfo.setCategoryId(idCategory);
		// Subscribe is set only when the purchase method string equals the SUBSCRIBE constant's
		// string.
		packageInfo.setSubscribe(pack.getMethod().equals(BaseBillingSystem.PurchaseMethod.SUBSCRIBE.toString()));
		packageInfo.setTimeCreated(product.getAddedTime().getTime());
		DBPackageInfo.getInstance().savePackageInfo(packageInfo);
		// The daily flag passed to stats is true only when the category id is 19.
		boolean isDaily = idCategory == 19L;
		StatsManager.getInstance().addServerCompletenessInfoToPackage(packageInfo, isDaily);
		// The id is read after savePackageInfo; it links the pictures to the package and is also
		// returned in the result.
		long idPackageInfoInDB = packageInfo.getId();
		List<PictureInfo> pictures = result.getPictures();
		// Pictures are non-null only for daily packs whose extra pictures were fetched; in every
		// other case only the package info is saved.
		if (pictures != null && !pictures.isEmpty())
		{
			String codeDailyPurchased = BaseBillingSystem.convertToExtraDailyId(pack.getItemId());
			// If the account's codes include the extra daily code for this item, every picture is
			// unlocked before it is stored.
			boolean isDailyPurchased = AccountManager.getInstance().getAllCodes().contains(codeDailyPurchased);
			if (isDailyPurchased)
			{
				for(PictureInfo picture: pictures)
					picture.setUnlock();
			}

			DBPackageInfo.getInstance().savePictures(pictures, idPackageInfoInDB);
			// Puzzles are built after the pictures are saved under the package id.
			DBPackageInfo.getInstance().savePuzzlesFromPictures(packageInfo);
		}
		return new PackDownloadSaveResult(idPackageInfoInDB);
	}
}
