/*
 * View contract for a StatusPresenter that adds a single callback for showing an error message.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface StatusView extends MvpView<StatusPresenter> {
    void showError(String message);
}
