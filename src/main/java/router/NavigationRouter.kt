package router

import app.share.model.ProductShareLink
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

/**
 * Routes the pack-as-gift popup through the app's navigator.
 */
class NavigationRouter(private val navigation: AppNavigator) : PackAsGiftRouter {
    override fun showNotEnoughCoins() {
        navigation.showNotEnoughCoinsDialog()
    }

    override fun showVelvoDorSend(shareLink: ProductShareLink) {
        navigation.showVelvoDorSend(shareLink, null)
    }
}
