/*
 * Routes the share flow's navigation requests through AppNavigator. showAgreement builds a
 * DialogRequest for ShareAgreementDialog with targetFragment and a request code set.
 * showNoInternetPopup is passed straight to the navigator.
 */
package velrano

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.ShareAgreementDialog
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest

class VelraNoNavigator(
    val navigation: AppNavigator,
    val targetFragment: Fragment
) : ShareRouter {

    override fun showAgreement() {
        val requestBuilder = DialogRequest.Builder()
        requestBuilder.setClass(ShareAgreementDialog::class.java)
        requestBuilder.setTargetFragment(targetFragment)
        requestBuilder.setRequestCode(111)
        navigation.moveDialog(requestBuilder.build())
    }

    override fun showNoInternetPopup() {
        navigation.showNoInternetPopup()
    }
}
