/*
 * Turns browser callback events into app navigation through the given NavigationListener and
 * MainActivity. Cancelling goes to the package selector, completing opens the downloads tab and
 * retrying goes back. Closing clears the screen before closing it, and URLs open through
 * ExternalLinkOpener.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.NavigationListener

internal class FragmentNavigationActions(
    private val targetFragment: Fragment,
    private val navigationListener: NavigationListener,
    private val activity: MainActivity,

) : BrowserCallback {

    override fun onCancel() {
        // Targets the activity's package selector fragment class, with transition 0 and the flag
        // set.
        val builder = FragmentConfig.FragmentConfigBuilder()
        builder.setFragmentClass(activity.packageSelectorFragmentClass)
        builder.setTransition(0)
        builder.setFlag(true)
        navigationListener.navigateToPackageSelector(builder.build())
    }

    override fun onComplete() {
        navigationListener.openTab(FeedTab.DOWNLOADS, null)
    }

    override fun onRetry() {
        navigationListener.goBack()
    }

    override fun onClose() {
        navigationListener.openScreen(null)
        navigationListener.closeScreen()
    }

    override fun onOpenUrl(url: String) {
        ExternalLinkOpener.openLink(activity, Uri.parse(url))
    }
}
