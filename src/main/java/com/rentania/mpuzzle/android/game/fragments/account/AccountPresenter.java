/*
 * Presenter contract for the account screen that adds loading installed products.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface AccountPresenter extends MvpView<AccountView> {

    void loadInstalledProducts();

}
