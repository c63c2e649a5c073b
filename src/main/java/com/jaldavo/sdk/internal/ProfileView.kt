/*
 * View contract for a profile screen. It sets the name and the linked Facebook and Google profiles
 * with optional fade, plus the avatar, frame, subscription, statistics, login state with email and
 * account-deletion progress. It also shows empty, hidden, loading states and the magicPuzzlesId.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticModel
import com.rentania.mpuzzle.android.social.helpers.SocialProfile

interface ProfileView {
    fun setVisible(isVisible: Boolean)
    fun setName(name: String)
    fun setFacebookProfile(fbProfile: SocialProfile?, withFade: Boolean)
    fun setGoogleProfile(googleProfile: UserProfile?, withFade: Boolean)
    fun setAvatar(avatar: Uri?)
    fun setFrame(frame: Uri?)
    fun setSubscribed(isSubscribed: Boolean)
    fun setStatistics(statisticModel: StatisticModel)
    fun setDeleteInProgress(isDeleteAccountInProcess: Boolean)
    fun setLoggedIn(isLoggedIn: Boolean, email: String?)
    fun showEmptyState()
    fun hideContent()
    fun showLoading()
    fun showMagicPuzzlesId(magicPuzzlesId: String)
}
