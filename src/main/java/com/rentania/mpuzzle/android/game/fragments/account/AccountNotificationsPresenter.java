package com.rentania.mpuzzle.android.game.fragments.account;

import com.rentania.mpuzzle.android.game.fragments.BasePresenter;

/**
 * Presenter for the notifications tab, attached to an AccountNotificationsView.
 */
public interface AccountNotificationsPresenter extends BasePresenter<AccountNotificationsView> {

    void loadNotifications();

}
