/*
 * View contract for the navigation tabs. Setters toggle visibility and attention states of the
 * daily, shop, goals, collection and feed tabs, and two query methods report whether the feed and
 * shop tabs are visible.
 */
package app.events.tabs

import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType

interface NavigationTabsView {

    fun initButtons()

    fun updateDailyTab(tutorialType: SelectorItemType?)

    fun showAttentionAnimationTabDaily(needShow: Boolean)

    fun updateShopTab(isSaleActive: Boolean)

    fun setDailyTabVisibility(isVisible: Boolean)

    fun cancelNavigationAnimations()

    fun setGoalsVisibility(isVisible: Boolean)

    fun setGoalsAttentionVisibility(isVisible: Boolean)

    fun setMyCollectionVisibility(isVisible: Boolean)

    fun setMyCollectionButtonFirstOrder(isNeedChangeOrder: Boolean)

    fun updateFeedTab(isVisible: Boolean)

    fun setFeedTabVisible(isVisible: Boolean)

    fun isFeedTabVisible(): Boolean

    fun isShopTabVisible(): Boolean

    fun setShopTabVisible(isVisible: Boolean)
}
