/*
 * Builds, on a background thread, the list of shop categories that have at least one product to
 * show, and delivers it through LiveData. getCategories starts a fresh load on every call and
 * returns the same LiveData at once. Observers see the previous value until the new list is
 * posted. A category is kept only when its product list is non-empty.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductsFilterFactory;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuRepositoryImpl implements ShopMenuRepository {
	private MutableLiveData<List<Category>> mData = new MutableLiveData<>();
	private DataController mDataController;

	public ShopMenuRepositoryImpl(DataController dataController) {
		mDataController = dataController;
	}

	@Override
	public LiveData<List<Category>> getCategories() {
		// Each call starts another thread, so overlapping calls may post in either order and the
		// last post wins.
		getCategoriesTask();
		return mData;
	}

	private void getCategoriesTask() {
		new Thread(() -> {
			List<Category> values = new ArrayList<>();
			List<Category> categories = mDataController.getCategories();
			// Built once and reused for every category; it drops purchased, restored and
			// downloaded products before the emptiness check.
			ProductFilter productFilter = ProductsFilterFactory.excludePurchasedRestoredDownloaded(mDataController);

			for (Category item : categories) {
				// categories 19 and 21 are never shown; category 26 lists discounted products
				if (item.getId().longValue() != 19L && item.getId().longValue() != 21L) {
					List<Product> categoryProducts = item.getId().longValue() == 26L ?
							mDataController.getProductsDiscount()
							: mDataController.getCategoryProducts(item.getId().longValue(), productFilter);
					if (!categoryProducts.isEmpty()) {
						values.add(item);
					}
				}
			}
			// postValue is used because setValue may not be called off the main thread; if no
			// category qualifies, an empty list is posted.
			mData.postValue(values);
		}).start();
	}
}
