/*
 * Builds the congratulations presenter for the package given at construction. The factory's
 * coroutine scope and package id go in with the repositories and a share helper, which
 * createShareHelper supplies and the caller must create first.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class PackageScopedFactory(private val coroutineScope: CoroutineScope, private val packageId: String) {

    fun createInteractor(
        charityEventManager: SessionRepository,
        packagesRepository: PuzzleRepository3,
        shareHelper: AchievementShareListener
    ): CharityEventCongratsPresenter {
        // Constructor arguments are positional, so scope and package id must stay first, in this
        // order.
        return CharityEventCongratsPresenterImpl(
            coroutineScope,
            packageId,
            charityEventManager,
            packagesRepository,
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
