package com.jaldavo.sdk.internal

/**
 * The screen states a presenter drives: loaded data, error, and loading.
 */
internal interface LeaderboardView2 : BaseView<NotificationsGamesView> {
    fun showData(data: LanviTecProject)

    fun showError()

    fun showLoading()
}
