/*
 * Maps a menu entry to a category id for NavigationListener.moveCategory. Real categories pass
 * their own id, the purchased entry passes -2 (the id the shop list router treats as the purchased
 * list) and the wish list passes -3. Any other type does nothing.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import com.rentania.mpuzzle.android.activities.NavigationListener;

public class ShopMenuRouterImpl implements ShopMenuRouter {
    private NavigationListener mNavigationListener;

    public ShopMenuRouterImpl(NavigationListener navigationListener){
        mNavigationListener = navigationListener;
    }

    public void showCategory(ShopMenuNavigationModel viewModel) {
        switch (viewModel.getType()) {
            case CATEGORY:
                mNavigationListener.moveCategory(viewModel.getCategory().getId().intValue(), null);
                break;
            case PURCHASED:
                mNavigationListener.moveCategory(-2, null);
                break;
            case WISH_LIST:
                mNavigationListener.moveCategory(-3, null);
                break;
        }
    }
}
