/*
 * Builds composite product filters by combining the single-criterion filters with and and or.
 * Downloaded products come from the package database's external package ids, and in-progress
 * downloads from the download manager, both read when the filter is created, while the
 * purchase-based filters query the purchase table each time their condition is built. The top
 * pack, shop, wish list and ad download filters are nested and calls over these pieces, and the
 * and and or helpers accept null operands.
 */
package com.rentania.mpuzzle.android.market.api.filters.products;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductsFilterFactory {

	public static ProductFilter exclude(
			Collection<String> collection) {
		ProductFilter filter = new ExludeProducts(collection);
		return filter;
	}
	
	public static ProductFilter include(
			Collection<String> collection) {
		ProductFilter filter = new IncludeProducts(collection);
		return filter;
	}

	public static ProductFilter excludeDownloaded()
	{
		// The ids are copied into an array when the filter is built, so packages downloaded later
		// are not excluded until a new filter is made.
		List<String> products = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
		ProductFilter filter = new ExludeProducts(products.toArray());
		return filter;
	}

	public static ProductFilter includeDownloaded()
	{
		List<String> products = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
		ProductFilter filter = new IncludeProducts(products);
		return filter;
	}

	public static ProductFilter excludeDownloadedAndDownloading()
	{
		List<String> downloaded = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
		List<String> downloading = DownloadManager.getInstance().getDownloadingCodes();
		// Downloaded and downloading codes are concatenated; a code in both lists appears twice,
		// which does not change the NOT IN result.
		List<String> exluded = new ArrayList<String>();

		exluded.addAll(downloaded);
		exluded.addAll(downloading);
		ProductFilter filter = new ExludeProducts(exluded.toArray());
		return filter;
	}

	public static ProductFilter toppackFilter(DataController dataController)
	{
		// Top pack: paid products outside categories 19 and 28 that are visible, not downloaded
		// and not restored or purchased.
		ProductFilter e2 = new ExcludeFree();
		ProductFilter e1 = ProductsFilterFactory.excludePurchasedRestoredDownloaded(dataController);
		ProductFilter e3 = new ExludeCategory(19);
		ProductFilter e4 = new ExludeCategory(28);
		// The nesting gives e3 AND (e4 AND (e1 AND e2)); every operand is non-null, so each and
		// call builds a new AndFilterProduct.
		return ProductsFilterFactory.and(e3, ProductsFilterFactory.and(e4, ProductsFilterFactory.and(e1, e2)));
	}

	public static ProductFilter shopFilter(DataController dataController)
	{
		// Shop: products outside categories 19 and 28 that are either free, or visible, not
		// downloaded and restored or purchased.
		ProductFilter e2 = new IncludeFree();
		ProductFilter e1 = ProductsFilterFactory.includePurchasedRestoredDownloaded(dataController);
		ProductFilter e3 = new ExludeCategory(19);
		ProductFilter e4 = new ExludeCategory(28);

		return ProductsFilterFactory
				.and(e3,
						ProductsFilterFactory.and(e4,
								ProductsFilterFactory.or(e2, e1)));
	}

	@NonNull
	public static ProductFilter getWishListFilter(List<String> wishListProductIds, DataController dataController)
	{
		// Wish list: listed codes that are visible, not downloaded and not restored or purchased.
		ProductFilter e1 = ProductsFilterFactory.excludePurchasedRestoredDownloaded(dataController);
		ProductFilter e2 = new IncludeProducts(wishListProductIds);
		return ProductsFilterFactory.and(e2, e1);
	}

	@NonNull
	public static ProductFilter excludePurchasedRestoredDownloaded(DataController dataController)
	{
		// Three conditions and-ed together: visible, not among the external packages, and not in a
		// restored or purchased state.
		ProductFilter e1 = ProductsFilterFactory.excludeDownloaded();
		ProductFilter e2 = new ExcludeRestoredPurchased(dataController);
		ProductFilter notVisible = new ExcludeNotVisible();
		return ProductsFilterFactory.and(notVisible, ProductsFilterFactory.and(e1, e2));
	}

	@NonNull
	public static ProductFilter includePurchasedRestoredDownloaded(DataController dataController)
	{
		// Downloaded packages are excluded here as well, so the result is visible, not-downloaded
		// products that are restored or purchased.
		ProductFilter e = ProductsFilterFactory.excludeDownloaded();
		ProductFilter i = new IncludeRestoredPurchased(dataController);
		ProductFilter notVisible = new ExcludeNotVisible();
		return ProductsFilterFactory.and(notVisible, ProductsFilterFactory.and(e, i));
	}

	public static ProductFilter excludeNotVisibleAndDownloaded() {
		// Visible products that are not among the external packages; no purchase lookup is
		// involved.
		ProductFilter excludeDownloaded = ProductsFilterFactory.excludeDownloaded();
		return ProductsFilterFactory.and(excludeDownloaded, new ExcludeNotVisible());
	}

	public static ProductFilter getAdProductsDownloadFilter() {
		// Ad download: visible products outside category 19 that are neither downloaded nor
		// currently downloading.
		ProductFilter f1 = ProductsFilterFactory.excludeDownloadedAndDownloading();
		ProductFilter f2 = new ExludeCategory(19);
		ProductFilter f3 = new ExcludeNotVisible();
		return ProductsFilterFactory.and(f3, ProductsFilterFactory.and(f1, f2));
	}

	/**
	 * Null operands are dropped: both present gives an AndFilterProduct, one present gives that
	 * operand unchanged, neither gives null.
	 */
	public static ProductFilter and(ProductFilter a, ProductFilter b) 
	{
		ProductFilter filter = null;
		if(a != null && b!= null)	
			filter = new AndFilterProduct(a, b);
		else 
			if(a != null )
				filter = a;
			else
				if(b != null )
					filter = b;
		return filter;
		
	}

	/**
	 * Same null handling as and but building an OrFilterProduct, so or(a, null) narrows to a alone
	 * rather than matching everything.
	 */
	public static ProductFilter or(ProductFilter a, ProductFilter b)
	{
		ProductFilter filter = null;
		if(a != null && b!= null)	
			filter = new OrFilterProduct(a, b);
		else 
			if(a != null )
				filter = a;
			else
				if(b != null )
					filter = b;
		return filter;
	}

}
