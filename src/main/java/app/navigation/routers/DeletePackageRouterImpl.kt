/*
 * Implements DeletePackageRouter by forwarding each call unchanged to AppNavigator and adding the
 * fragment given at construction as the last argument. The navigator therefore receives the same
 * host fragment for every delete popup this router opens.
 */
package app.navigation.routers

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class DeletePackageRouterImpl(
    val navigationListener: AppNavigator,
    val fragment: Fragment
) : DeletePackageRouter {

    override fun showDeletePackageDescriptionPopup(packageName: String, packageId: Long) {
        navigationListener.showDeletePackageDescriptionPopup(packageName, packageId, fragment)
    }

    override fun showDeletePackageOrPuzzles(packageName: String, packageId: Long) {
        navigationListener.showDeletePackageOrPuzzles(packageName, packageId, fragment)
    }

    override fun showDeletePackagePopup(packageId: Long) {
        navigationListener.showDeletePackagePopup(packageId, fragment)
    }
}
