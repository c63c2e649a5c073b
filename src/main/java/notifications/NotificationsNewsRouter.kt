package notifications

import com.rentania.utils.analytics.PromoSource

/**
 * Where a tapped news notification leads: the feed, a pack, the shop or a web page.
 */
interface NotificationsNewsRouter {
    fun moveFeedDetail(feedId: String, hideUnsolved: Boolean)
    fun moveFeedBestWeek()
    fun moveFeedBest()
    fun moveFeedFriends()
    fun moveDiscountCategory()
    fun moveProduct(productCode: String, promoSource: PromoSource)
    fun moveUrl(url: String?)
}
