/*
 * Sets the contract for the achievements tab's logic: MvpView attach and detach, shown and hidden
 * notices, and the adapter's claim clicks and sound requests forwarded by the fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.achievements

import app.goals.GoalsFromLocation
import app.sound.SoundEffect

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface AchievementsPresenter : MvpView<AchievementsListView> {

	override fun attachView(view: AchievementsListView)

	override fun detachView()

	var fromLocation: GoalsFromLocation

	fun onViewShown()

	fun onViewHidden()

	fun onAchievementClaimButtonClick(achievementId: Int)

	fun onPlaySoundRequest(sound: SoundEffect, achievementId: Int, holderIndex: Int)

}
