/*
 * Builds the charity event share presenter and the share helper it needs, so createShareHelper
 * runs first and its result goes to createInteractor. Every presenter gets the factory's coroutine
 * scope.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class CharityFactory(private val coroutineScope: CoroutineScope) {

    fun createInteractor(
        charityEventManager: SessionRepository,
        shareHelper: AchievementShareListener
    ): CharityEventSharePresenter {
        return CharityEventSharePresenterImpl(
            coroutineScope,
            charityEventManager,
            shareHelper
        )
    }

    fun createShareHelper(
        activity: MainActivity,
        socialHelper: SocialNetwork
    ): AchievementShareListener {
        return AchievementShareManager(activity, socialHelper)
    }
}
