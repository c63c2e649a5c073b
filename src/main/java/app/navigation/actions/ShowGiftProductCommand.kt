/*
 * Command that shows the gift dialog for one product on the package selector. execute passes
 * handleFragmentResumeOrExist a callback. That callback builds a gift config from the welcome-back
 * and get-gift string resources, then asks the navigator to show the dialog with the product id,
 * that config and the fragment. It returns false from isFragmentNavigation.
 */
package app.navigation.actions

import app.events.tabs.PackageSelectorFragment
import app.mvp.members.GiftConfigBuilder
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.getResString
import com.rentania.utils.handleFragmentResumeOrExist

class ShowGiftProductCommand(
    private val productId: String,
    private val activity: FragmentLikeActivity,
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        activity.handleFragmentResumeOrExist(
            PackageSelectorFragment::class.java
        ) { fragment -> showGiftDialog(fragment) }
    }

    private fun showGiftDialog(fragment: PackageSelectorFragment) {
        val giftConfig =
            GiftConfigBuilder(getResString(StringResourceIds.welcome_back), getResString(StringResourceIds.get_gift))
                .create()
        navigationListener.showGiftProductGettingDialog(
            productId,
            giftConfig,
            fragment
        )
    }

    override fun isFragmentNavigation() = false
}
