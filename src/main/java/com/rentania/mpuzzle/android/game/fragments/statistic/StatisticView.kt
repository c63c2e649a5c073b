/*
 * Declares what the statistic screen can display: Facebook and Google profiles or their hiding,
 * play statistics, subscription state, a Magic Puzzles ID, email login state, account-deletion
 * progress, a loading indicator, and the tournament profile with its avatar, frame and name.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic

import android.net.Uri

import app.auth.PlayerProfile

import com.rentania.mpuzzle.android.social.helpers.SocialProfile

interface StatisticView {
    fun hideFacebook()
    fun hideGoogleGames()
    fun showFacebookProfile(fbProfile: SocialProfile?, withFade: Boolean)
    fun showGoogleProfiles(googleProfile: PlayerProfile?, withFade: Boolean)
    fun showStatistic(statisticModel: StatisticModel)
    fun updateSubscription(isSubscribed: Boolean)
    fun showMagicPuzzlesId(magicPuzzlesId: String)
    fun showEmailLogin(isLoggedIn: Boolean, email: String?)
    fun showAccountDeleteView(isDeleteAccountInProcess: Boolean)
    fun setLoadingVisibility(isVisible: Boolean)

    fun showTournamentProfile()
    fun showTournamentAvatar(avatar: Uri?)
    fun showTournamentFrame(frame: Uri?)
    fun showTournamentName(name: String)
}
