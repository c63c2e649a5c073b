package notifications

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedTab
import com.rentania.utils.analytics.PromoSource

/**
 * Routes news notifications through the app navigator: best of the week and world best open the
 * feed's best tab, a friend's joining the friends tab, a discount the shop.
 */
class NotificationsNewsRouterImpl(private val navigationListener: AppNavigator) : NotificationsNewsRouter {
    override fun moveFeedDetail(feedId: String, hideUnsolved: Boolean) {
        navigationListener.moveFeedDetail(feedId, hideUnsolved)
    }

    override fun moveFeedBestWeek() {
        navigationListener.moveFeed(SocialFeedTab.BEST, FeedSort.BEST_WEEK)
    }

    override fun moveFeedBest() {
        navigationListener.moveFeed(SocialFeedTab.BEST, null)
    }

    override fun moveFeedFriends() {
        navigationListener.moveFeed(SocialFeedTab.FRIENDS, null)
    }

    override fun moveDiscountCategory() {
        navigationListener.moveShop()
    }

    override fun moveProduct(productCode: String, promoSource: PromoSource) {
        navigationListener.moveProduct(productCode, promoSource, null)
    }

    // A missing or empty address opens nothing.
    override fun moveUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            navigationListener.openUrl(url)
        }
    }
}
