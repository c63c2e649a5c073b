/*
 * Navigation command that passes a product id, promo source and optional shop revision to the
 * navigator's product screen. The revision stays null unless the caller supplies one.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.analytics.PromoSource

class MoveProductCommand(
    private val productId: String,
    private val place: PromoSource,
    private val shopRevision: Long? = null,
    private val navigationListener: AppNavigator
) : NavigationCommand {
    override fun execute() {
        navigationListener.moveProduct(productId, place, shopRevision)
    }

    override fun isFragmentNavigation(): Boolean {
        return true
    }
}
