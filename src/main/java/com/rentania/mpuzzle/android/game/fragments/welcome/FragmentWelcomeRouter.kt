/*
 * Carries out welcome-screen navigation. Feed, fragment and save-progress popup moves go to the
 * AppNavigator, and external links go to IntentUtils with the MainActivity.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import android.net.Uri
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import com.rentania.utils.IntentUtils
import com.rentania.mpuzzle.android.activities.navigation.FragmentRequest

class FragmentWelcomeRouter(
    val targetFragment: Fragment,
    val navigationListener: AppNavigator,
    val activity: MainActivity
) : WelcomeRouter {

    override fun moveFeedDownloads() {
        navigationListener.moveFeed(SocialFeedTab.DOWNLOADS, null)
    }

    override fun movePackageSelector() {
        // Builds a request for the activity's package-selector fragment class, with transition 0
        // and state loss allowed, and hands it to the navigator.
        val builder = FragmentRequest.Builder()
        builder.setClass(activity.packageSelectorFragmentClass)
        builder.setTransition(0)
        builder.setAllowStateLoss(true)
        navigationListener.moveFragment(builder.build())
    }

    override fun openLink(url: String) {
        // Uri.parse does not validate its input, so a malformed url still becomes a Uri and is
        // passed on.
        IntentUtils.startIntent(activity, Uri.parse(url))
    }

    override fun showSaveGameDialog() {
        navigationListener.showSaveProgressPopup()
    }

}
