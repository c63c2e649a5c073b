/*
 * Navigation command that shows a Black Friday subscription offer on PackageSelectorFragment. The
 * command reaches that fragment through handleFragmentResumeOrExist, which supplies it in a
 * callback. It reports false from isFragmentNavigation.
 */
package app.navigation.actions

import app.blackfriday.offer.BlackFridayOfferData
import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.utils.handleFragmentResumeOrExist

class BlackFridayNavigation(
    private val activity: FragmentLikeActivity,
    private val offer: BlackFridayOfferData,
) : NavigationCommand {

    /**
     * Each command instance carries one offer, fixed at construction.
     */
    private fun showBlackFridayOffer(fragment: PackageSelectorFragment) {
        fragment.showBlackFridaySubscriptionOffer(offer)
    }

    override fun execute() {
        activity.handleFragmentResumeOrExist(PackageSelectorFragment::class.java) { fragment ->
            showBlackFridayOffer(fragment)
        }
    }

    override fun isFragmentNavigation(): Boolean = false
}
