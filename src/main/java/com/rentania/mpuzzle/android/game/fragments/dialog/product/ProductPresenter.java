/*
 * Presenter contract for the buy-product dialog, covering view attach and detach, the subscribe
 * and onInit setup calls, and three purchase actions: gift, coins and money.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface ProductPresenter extends MvpView {
    @Override
    void attachView(Object view);

    @Override
    void detachView();

    void subscribe();

    void onInit();

    void buyAsGift();

    void buyForCoins();

    void buyForMoney();
}
