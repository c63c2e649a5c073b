/*
 * Static helpers that build ProductFilter instances: a name search, code lists from given ids or
 * from packages on external storage, and a null-tolerant combination of two filters.
 */
package com.zaldaren.mpuzzle.android.market.api.filters;

import android.content.Context;

import com.zaldaren.mpuzzle.packages.PackageFactory;
import com.zaldaren.utils.PuzzleUtils;

import java.io.File;

public class FilterFactory {

	/**
	 * Both present gives an AndFilter, one present is returned as is, and neither gives null,
	 * which DefaultCategoryFilter treats as no filter.
	 */
	public static ProductFilter and  (ProductFilter a, ProductFilter b) {
		if(a != null && b != null) {
			return new AndFilter(a, b);
		} else if (a != null) {
			return a;
		} else if (b != null) {
			return b;
		}
		
		return null;
	}

	public static ProductFilter seach (String searchText) {
		return new NameProductFilter(searchText);
	}
	
	public static ProductFilter excludeDownloaded (Context context) {
		File[] packages = PuzzleUtils.getExternalPackages(context);
		String[] ids = new String[packages.length];
		
		// PackageFactory maps each package file name to its product id; with no packages the
		// filter holds an empty array.
		for (int i = 0; i < ids.length; i++) {
			ids[i] = PackageFactory.getId(packages[i].getName());
		}

		return new ExludeProducts(ids);
	}

	public static ProductFilter exclude (String... ids) {
		return new ExludeProducts(ids);
	}

	public static ProductFilter include (String... ids) { return new IncludeProducts(ids); }


}
