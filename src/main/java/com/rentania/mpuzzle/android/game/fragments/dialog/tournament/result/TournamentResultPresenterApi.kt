/*
 * The presenter contract: view binding plus the confirm and reward-close actions.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface TournamentResultPresenterApi : MvpView<TournamentResultView> {

    fun onConfirmClick()

    fun onRewardClose()
}
