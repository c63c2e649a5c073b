/*
 * Contract a premium showcase screen implements: show subscription data, loading, error and VIP
 * state, item lists and purchase options, and open items or packs.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.showcase.BlockType

internal interface PremiumView {

    fun showData(data: ShowcaseSubscriptionData)

    fun showLoading()

    fun hideLoading()

    fun <T> openItemScreen(type: BlockType, itemClass: Class<T>)

    fun onRefresh()

    fun showItems(items: List<NavigationItem>)

    fun showPurchaseOptions(isVip: Boolean, isMoreFreeContentTest: Boolean)

    fun openPack(packCode: String)

    fun setVisible(isVisible: Boolean)

    fun showError()

    fun onBackPressed()

    fun setVipState(isVip: Boolean)
}
