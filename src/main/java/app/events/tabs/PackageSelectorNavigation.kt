/*
 * Drives the package selector's bottom navigation bar. It registers itself with the presenter and
 * routes each tab click to a presenter call. It then applies the presenter's visibility, sale
 * ribbon, attention and ordering updates to the bound tab views. Every tab visibility setter ends
 * in refreshTabLayout, which recomputes the right dividers across the visible tabs and then gives
 * all visible tab names one shared text size. The goals and daily attention indicators share one
 * animation object, and cancelNavigationAnimations cancels it.
 */
package app.events.tabs

import app.ui.binding3.BottomNavigationBinding
import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.res.ids.SizeIds
import ui.tabs.NavigationTabFragment
import app.ui.tabs.TabItemView
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.RawResources
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.MainMenuPresenter
import com.rentania.utils.TextFitUtils
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel

internal class PackageSelectorNavigation(
    val activity: Activity,
    val vb: BottomNavigationBinding,
    val presenter: MainMenuPresenter
) : NavigationTabsView {

    /**
     * One animation helper shared by both attention indicators. It is declared before init, so it
     * already exists if the presenter calls back into this view while attaching.
     */
    var puzzleSelectorAnimations = NavigationTabFragment()

    init {
        // Attaches this view during construction, so the presenter holds the view as soon as the
        // constructor returns.
        presenter.attachView(this)
    }

    // Moves the shop tab to the first position and my collection to the last one.
    private fun swapShopMyCollection() {

        val mBottomNavigationContent = vb.navigationLayout

        val mShopTabLayout = vb.shopItem
        val mMyCollectionTabLayout = vb.myCollectionItem

        // The layout params are read before the views are removed, so each tab is re-added with
        // its original sizing.
        val shopTabLayoutParams = mShopTabLayout.layoutParams
        val myCollectionTabLayoutParams = mMyCollectionTabLayout.layoutParams

        mBottomNavigationContent.removeView(mShopTabLayout)
        mBottomNavigationContent.removeView(mMyCollectionTabLayout)

        // Shop goes to index 0, then the collection tab is added at the current child count, which
        // is the end. Running this again leaves the order unchanged, because both tabs are already
        // in place.
        mBottomNavigationContent.addView(mShopTabLayout, 0, shopTabLayoutParams)
        mBottomNavigationContent.addView(
            mMyCollectionTabLayout,
            mBottomNavigationContent.childCount,
            myCollectionTabLayoutParams
        )
    }

    private fun updateTabDividers() {
        // Counts every child, hidden ones included, so comparing it with the visible count shows
        // whether any tab is hidden.
        val totalTabCount = vb.navigationLayout.childCount

        val visibleTabItems = vb.navigationLayout.children
            .filterIsInstance<TabItemView>()
            .filter(::isDividerTabVisible)

        val visibleTabCount = visibleTabItems.count()

        // A right divider shows only when some tab is hidden and this tab is not the last visible
        // one. For example, 5 tabs with 4 visible gives dividers on visible indices 0 to 2, while
        // 5 of 5 visible gives none.
        visibleTabItems.forEachIndexed { index, tabItem ->
            tabItem.setVisibleRightDivider(visibleTabCount < totalTabCount && index < visibleTabCount.dec())
        }
    }

    private fun isDividerTabVisible(tabItem: TabItemView) =
        tabItem.view.visibility == View.VISIBLE

    private fun fitTabNameTextSize() {
        // Each visible name gets the size that fits within the tab item width, bounded by the tab
        // name size and the common minimum. The smallest result is kept so all names match; fits
        // of 30, 24 and 27 yield 24.
        val tabNameTextSize = vb.navigationLayout.children
            .filterIsInstance<TabItemView>()
            .filter(::isNameTabVisible)
            .map(::getTabNameView)
            .map { it.text.toString() }
            .map { tabName ->
                TextFitUtils.calcFitTextSize(
                    tabName,
                    getResDimenPixel(activity, DimenResourceIds.package_selector_navigation_tab_item_width),
                    getResDimen(activity, DimenResourceIds.bottom_navigation_tab_name),
                    getResDimen(activity, SizeIds.common_size_min)
                )
            }.minOrNull()


        // Null means no tab is visible, and the existing text sizes are left as they are.
        if (tabNameTextSize != null)
            vb.navigationLayout.children
                .filterIsInstance<TabItemView>()
                .filter(::isNameTabVisible)
                .map(::getTabNameView)
                .forEach {
                    // COMPLEX_UNIT_PX applies the computed size as raw pixels, with no further
                    // scaling.
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabNameTextSize)
                }
    }

    private fun isNameTabVisible(tabItem: TabItemView) =
        tabItem.view.visibility == View.VISIBLE

    private fun getTabNameView(container: TabItemView) =
        container.tabName

    private fun refreshTabLayout() {
        // Both steps read the current tab visibility, so they must run after each visibility
        // change.
        updateTabDividers()
        fitTabNameTextSize()
    }

    override fun initButtons() {
        vb.feedItem.setOnClickListener { presenter.onFeedClicked() }
        vb.shopItem.setOnClickListener { presenter.onShopClicked() }

        vb.dailyItem.setOnClickListener {
            // The daily click passes a raw resource id on to the presenter.
            presenter.onDailyClicked(RawResources.daily_open_button)
        }

        vb.goalsItem.setOnClickListener { presenter.onGoalsClicked() }
        vb.myCollectionItem.setOnClickListener { presenter.onMyCollectionClicked() }
    }

    override fun updateShopTab(isSaleActive: Boolean) {
        // Only the ribbon changes and tab visibility stays the same, so no layout refresh follows.
        vb.shopItem.updateSaleRibbonVisibility(isSaleActive)
    }

    override fun updateFeedTab(isVisible: Boolean) {
        vb.feedItem.isVisible = isVisible
        refreshTabLayout()
    }

    override fun updateDailyTab(tutorialType: SelectorItemType?) {
        // The daily tab shows only when no tutorial type is given; any non-null type hides it.
        setDailyTabVisibility(tutorialType == null)
    }

    override fun isFeedTabVisible(): Boolean =
        vb.feedItem.isVisible

    override fun setFeedTabVisible(value: Boolean) =
        updateFeedTab(value)

    override fun isShopTabVisible(): Boolean =
        vb.shopItem.isVisible

    override fun setShopTabVisible(value: Boolean) {
        vb.shopItem.isVisible = value
        refreshTabLayout()
    }

    override fun setDailyTabVisibility(isVisible: Boolean) {
        vb.dailyItem.isVisible = isVisible
        refreshTabLayout()
    }

    override fun setGoalsAttentionVisibility(isVisible: Boolean) {
        updateAttentionIndicator(isVisible, vb.goalsItem.navigationTabNotification)
    }

    override fun showAttentionAnimationTabDaily(needShow: Boolean) {
        updateAttentionIndicator(needShow, vb.dailyItem.navigationTabNotification)
    }

    override fun setGoalsVisibility(isVisible: Boolean) {
        vb.goalsItem.isVisible = isVisible
        refreshTabLayout()
    }

    override fun cancelNavigationAnimations() {
        puzzleSelectorAnimations.cancel()
    }

    private fun updateAttentionIndicator(needShow: Boolean, attentionView: ImageView) {
        // A hidden indicator becomes GONE and leaves the layout. Stop takes no view, so hiding
        // either the goals or the daily indicator calls stop on the one shared animation object.
        attentionView.visibility = if (needShow) View.VISIBLE else View.GONE
        if (needShow)
            puzzleSelectorAnimations.startNavigationTabAttentionAnimation(attentionView)
        else
            puzzleSelectorAnimations.stopNavigationTabAttentionAnimation()
    }

    override fun setMyCollectionButtonFirstOrder(isNeedChangeOrder: Boolean) {
        // False keeps the current order, so the order only ever changes in one direction.
        if (isNeedChangeOrder)
            swapShopMyCollection()
    }

    override fun setMyCollectionVisibility(isVisible: Boolean) {
        vb.myCollectionItem.isVisible = isVisible
        refreshTabLayout()
    }
}
