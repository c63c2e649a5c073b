/*
 * Presenter contract for the notifications tab that adds loading notifications to MvpView.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface AccountNotificationsPresenter extends MvpView<AccountNotificationsView> {

    void loadNotifications();

}
