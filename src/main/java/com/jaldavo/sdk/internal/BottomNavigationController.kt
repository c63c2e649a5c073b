/*
 * Binds a bottom navigation bar of tab views to a NavigationPresenter, which drives it through the
 * MainScreenView2 overrides once the init block attaches this object as the presenter's view. Most
 * overrides show or hide one tab, and each such change runs refreshTabs. refreshTabs redraws the
 * dividers between the visible tabs and sets one shared text size for all visible tab names. Other
 * overrides move the shop and collection tabs, toggle the shop sale ribbon, or show the animated
 * attention badge on the goals tab. That badge animation is held in a NotificationQueue.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class BottomNavigationController(
    activity: Activity,
    vb: BottomNavigationBinding,
    presenter: NavigationPresenter,
) : MainScreenView2 {

    private val binding: BottomNavigationBinding = vb

    private val presenter: NavigationPresenter = presenter

    private val activity: Activity = activity

    /**
     * Starts, stops and releases the goals badge animation; hideTutorial releases it.
     */
    private var attentionController: NotificationQueue = NotificationQueue()

    init {
        // The fields are declared above this block, so they are already set when the presenter
        // calls back into this view.
        presenter.attachView(this)
    }

    private fun updateRightDividers() {
        val childCount = binding.bottomNavigationContent.childCount
        // A divider shows only when some children are hidden and the tab is not the last visible
        // one. Example: with 5 children and 4 visible tabs, the first 3 visible tabs get a
        // divider. With all 5 visible, none do. childCount counts every child, including any that
        // are not ProfileTabView.
        ViewSequences.children(binding.bottomNavigationContent)
            .filterIsInstance<ProfileTabView>()
            .filter { tabItem: ProfileTabView -> isTabVisible(tabItem) }
            .let { visibleTabSequence ->
                val visibleCount = visibleTabSequence.count()
                visibleTabSequence.forEachIndexed { index: Int, tabItem: ProfileTabView ->
                    tabItem.setVisibleRightDivider(visibleCount < childCount && index < visibleCount - 1)
                }
            }
    }

    fun setFeedVisible(isVisible: Boolean) {
        binding.navigationItemFeed.visibility = if (isVisible) View.VISIBLE else View.GONE
        refreshTabs()
    }

    /**
     * Frees the badge animation held by attentionController.
     */
    override fun hideTutorial() {
        attentionController.release()
    }

    override fun showTutorial(tutorialType: ContentKind?) {
        // A null tutorial type shows the daily tab and any other value hides it, which also
        // refreshes the tabs.
        setBottomPanelVisible(tutorialType == null)
    }

    //region NavigationView

    override fun setTopBarVisible(isVisible: Boolean) {
        // Despite its name, this toggles the My Collection tab.
        binding.navigationItemMyCollection.visibility = if (isVisible) View.VISIBLE else View.GONE
        refreshTabs()
    }

    override fun setupClickListeners() {
        binding.navigationItemFeed.setOnClickListener { presenter.onFeedClick() }
        binding.navigationItemShop.setOnClickListener { presenter.onShopClick() }
        binding.navigationItemDaily.setOnClickListener {
            presenter.onDailyClick(
                MusicTrackRes.daily_open_button,
            )
        }
        binding.navigationItemGoals.setOnClickListener { presenter.onGoalsClick() }
        binding.navigationItemMyCollection.setOnClickListener { presenter.onMyCollectionClick() }
    }

    /**
     * False leaves the current order unchanged; it does not restore an earlier order.
     */
    override fun setOrderChangeRequired(isNeedChangeOrder: Boolean) {
        if (isNeedChangeOrder) {
            reorderNavigationItems()
        }
    }

    override fun setBottomPanelVisible(isVisible: Boolean) {
        binding.navigationItemDaily.visibility = if (isVisible) View.VISIBLE else View.GONE
        refreshTabs()
    }

    override fun setHintVisible(value: Boolean) {
        // Toggles the shop tab.
        binding.navigationItemShop.visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
        refreshTabs()
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.navigationItemGoals.visibility = if (isVisible) View.VISIBLE else View.GONE
        refreshTabs()
    }

    override fun setFooterEnabled(isVisible: Boolean) {
        // Delegates to setFeedVisible, so the feed tab and the layout refresh follow.
        setFeedVisible(isVisible)
    }

    override fun setSaleActive(isSaleActive: Boolean) {
        binding.navigationItemShop.updateSaleRibbonVisibility(isSaleActive)
    }

    override fun setFabVisible(isVisible: Boolean) {
        // The badge belongs to the goals tab.
        updateAttentionBadge(isVisible, binding.navigationItemGoals.navigationTabNotification)
    }
    //endregion

    // Shrinks all visible tab names to the smallest text size that fits every tab.
    private fun updateTabTextSizes() {
        // Only tabs whose view is exactly VISIBLE are sized, so hidden tabs do not shrink the
        // shared size.
        val tabNames = ViewSequences.children(binding.bottomNavigationContent)
            .filterIsInstance<ProfileTabView>()
            .filter { t: ProfileTabView -> isTabVisible(t) }
            .map { t: ProfileTabView -> tabNameOf(t) }
        // Each name gets its own fitted size for the item width, between the default and minimum
        // dimensions, and the smallest one is applied to all names. With no visible tabs,
        // minOfOrNull returns null and no size changes. Unit 0 in setTextSize means raw pixels.
        tabNames.minOfOrNull { tab: TextView ->
            TextSizeFitter.fitTextSize(
                tab.text.toString(),
                ResourceUtils.getDimensionPixelSize(activity, DimenRes3.package_selector_navigation_tab_item_width),
                ResourceUtils.getDimension(activity, DimenRes3.bottom_navigation_tab_name),
                ResourceUtils.getDimension(activity, StringIds.common_size_min),
            )
        }?.let { tabNameSize ->
            tabNames.forEach { tabView -> tabView.setTextSize(0, tabNameSize) }
        }
    }

    private fun refreshTabs() {
        // Runs after every tab visibility change so the dividers and the text size match the new
        // set of visible tabs.
        updateRightDividers()
        updateTabTextSizes()
    }

    /**
     * Moves shop to the first position and My Collection to the last. Repeating the call gives the
     * same order.
     */
    private fun reorderNavigationItems() {
        val parent = binding.bottomNavigationContent
        val shopView = binding.navigationItemShop
        val collectionView = binding.navigationItemMyCollection

        // The layout params are read before removal so the views are added back with the same
        // params.
        val shopParams = shopView.layoutParams
        val collectionParams = collectionView.layoutParams

        parent.removeView(shopView)
        parent.removeView(collectionView)

        parent.addView(shopView, 0, shopParams)
        // childCount is read after both removals and the shop insertion, so this index appends at
        // the end.
        parent.addView(collectionView, parent.childCount, collectionParams)
    }

    /**
     * The visibility and the animation change together: showing starts the animation on the view,
     * and hiding stops it.
     */
    private fun updateAttentionBadge(needShow: Boolean, attentionView: ImageView) {
        attentionView.visibility = if (needShow) View.VISIBLE else View.GONE
        if (needShow) {
            attentionController.startAnimation(attentionView)
        } else {
            attentionController.stopAnimation()
        }
    }

    companion object {
        /**
         * INVISIBLE and GONE both count as hidden.
         */
        private fun isTabVisible(it: ProfileTabView): Boolean {
            return it.view.visibility == View.VISIBLE
        }

        private fun tabNameOf(it: ProfileTabView): TextView {
            return it.tabName
        }
    }
}
