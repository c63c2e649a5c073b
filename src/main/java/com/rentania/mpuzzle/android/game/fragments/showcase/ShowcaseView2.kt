/*
 * Defines what the showcase screen must support: building its views for the VIP and free-content
 * flags, redrawing the whole list or one download element, refreshing subscription data and the
 * collection title, scrolling, showing tutorials and clearing saved list state.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase

import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseSubscriptionData
import com.rentania.mpuzzle.android.showcase.BlockType

interface ShowcaseView2 {
    fun initViews(isVip: Boolean, isMoreFreeContentTest: Boolean)

    fun updateContent(items: List<ShowcaseItemData>)

    fun updateDownloadElement(packCode: String)

    fun updateSubscriptionData(data: ShowcaseSubscriptionData)

    fun scrollToMyCollectionBlock()

    fun scrollToMyCollectionBlockAfterUpdate()

    fun setStaticLanviTecIconVisibility(isVisible: Boolean)

    fun <T> showTutorial(type: BlockType, itemClass: Class<T>)

    fun updateItemsListBy()

    fun startScrollDemonstration()

    fun clearRecyclerState()

    fun updateCollectionTitle(isVip: Boolean)
}
