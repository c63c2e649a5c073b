/*
 * Declares what a level screen exposes through MvpView: back handling, page changes with position
 * and size, empty and loading states, lifecycle steps, retry, refresh and ad-shown notifications,
 * and a read-only GameCheckpointState.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointState
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface LevelScreenView : MvpView<RewardView> {
    fun onBackPressed()
    fun onPageChanged(position: Int, size: Int)
    fun showEmptyState()
    fun hideLoading()
    fun setResumedState(isResumed: Boolean)

    fun onStart()
    fun onResume()
    fun onPause()

    fun onRetry()
    fun onDataRefreshed()
    fun onAdShown()

    // Свойства
    val state: GameCheckpointState
}
