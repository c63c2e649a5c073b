/*
 * Static helpers that build product and notification filters: text search, include or exclude by
 * product code, an end-date cutoff, and exclusion of packages already stored locally or being
 * downloaded. The and helper merges two optional filters into one, which callers can hand to a
 * category filter.
 */
package com.rentania.mpuzzle.android.market.api.filters;

import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;

import java.util.ArrayList;
import java.util.List;

public class FilterFactory {

	public static ProductFilter seach(String pName) {
		return new NameProductFilter(pName);
	}
	
	public static ProductFilter exclude(String... pNames) {
		// The cast passes the String array as the whole varargs array rather than as a single
		// element.
		return new ExludeProducts((Object[]) pNames);
	}
	
	public static BeforeDate beforeEndDate(long date) {
		return new  BeforeDate(date);
	}
	
	public static ProductFilter include(String... pNames) {
		return new IncludeProducts((Object[]) pNames);
	}
	
	public static ProductFilter excludeDownloaded() {
		// Codes of external packages recorded locally become the NOT IN list.
		List<String> localCodes = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
		return new ExludeProducts(localCodes.toArray());
	}
	
	public static ProductFilter excludeDownloadedAndDownloading() {
		List<String> localCodes = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
		List<String> dwnCodes = DownloadManager.getInstance().getDownloadingCodes();
		
		// Codes present in both lists are kept twice and only repeat entries in the NOT IN list.
		ArrayList<String> allCodes = new ArrayList<String>();
		allCodes.addAll(localCodes);
		allCodes.addAll(dwnCodes);
		
		return new ExludeProducts(allCodes.toArray());
	}
	
	public static ProductFilter and(ProductFilter pA, ProductFilter pB) {
		ProductFilter result = null;
		
		// Null means no filter: one null returns the other filter unchanged, two nulls return
		// null, and only two real filters are wrapped in AndFilter.
		if (pA == null || pB == null) {
			if(pA != null) {
				result = pA;
			} else if (pB != null) {
				result = pB;
			} else {
				result = null;
			}
		} else {
			result = new AndFilter(pA, pB);
		}
		return result;
	}
}
