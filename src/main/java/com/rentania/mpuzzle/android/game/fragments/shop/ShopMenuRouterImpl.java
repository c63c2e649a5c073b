/*
 * Turns a shop menu entry into a navigation call. Wish list and purchased entries pass the fixed
 * ids -3 and -2, and a category entry passes its own category id. Any other type does nothing, and
 * the second argument is always null.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import com.rentania.mpuzzle.android.activities.NavigationListener;

public class ShopMenuRouterImpl implements ShopMenuRouter {
	private NavigationListener mNavigationListener;

	public ShopMenuRouterImpl(NavigationListener navigationListener) {
		mNavigationListener = navigationListener;
	}

	@Override
	public void showCategory(ShopMenuModel shopMenuModel) {
		switch (shopMenuModel.type) {
			case WISH_LIST:
				mNavigationListener.moveCategory(-3, null);
				break;
			case PURCHASED:
				mNavigationListener.moveCategory(-2, null);
				break;
			case CATEGORY:
				// mCategory must be set for CATEGORY entries; intValue narrows the long id to int.
				mNavigationListener.moveCategory(shopMenuModel.mCategory.getId().intValue(), null);
				break;
			default:
				break;
		}
	}
}
