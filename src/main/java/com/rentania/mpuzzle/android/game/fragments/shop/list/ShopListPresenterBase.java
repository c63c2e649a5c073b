/*
 * Presenter contract for shop lists: restoring the view, starting a pack download and handling
 * item clicks.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel;

public interface ShopListPresenterBase extends BasePresenter<ShopListView> {
    void onViewRestored(boolean b);
    void startDownload(ShopModel shopModel);
    void onClickListItem(ShopModel shopModel);
}
