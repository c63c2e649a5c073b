/*
 * Navigation command that shows a QualaVan offer inside PackageSelectorFragment's child fragment
 * manager. The command reaches that fragment through handleFragmentResumeOrExist. It follows the
 * same pattern as CharityEventNavigation but has no state check, so the offer is shown whenever
 * the callback runs.
 */
package app.navigation.actions

import app.events.tabs.PackageSelectorFragment
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.handleFragmentResumeOrExist
import com.evrito.feature.qualavan.data.QualaVanOffer

class QualaVanNavigation(
    private val offer: QualaVanOffer,
    private val navigation: AppNavigator,
    private val activity: FragmentLikeActivity,
) : NavigationCommand {

    private fun showSaleOffer(fragment: PackageSelectorFragment) {
        navigation.showQualaVanOffer(offer, fragment.childFragmentManager)
    }

    override fun execute() {
        activity.handleFragmentResumeOrExist(PackageSelectorFragment::class.java) { fragment ->
            showSaleOffer(fragment)
        }
    }

    override fun isFragmentNavigation(): Boolean = false
}
