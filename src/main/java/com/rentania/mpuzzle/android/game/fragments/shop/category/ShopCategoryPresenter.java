/*
 * Adds to the base shop list presenter a search call that takes new title texts and a query.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenterBase;

public interface ShopCategoryPresenter extends ShopListPresenterBase {
    void search(String categoryName, String emptyCategoryName, String searchText);
}
