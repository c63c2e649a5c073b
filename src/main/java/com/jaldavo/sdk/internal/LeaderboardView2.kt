/*
 * A view contract through which a presenter shows loaded data, an error state or a loading state.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

internal interface LeaderboardView2 : MvpView<NotificationsGamesView> {
    fun showData(data: LanviTecProject)

    fun showError()

    fun showLoading()
}
