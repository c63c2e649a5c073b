/*
 * Base class for a shop card that binds a ShopItem into a ShopCardBinding. It sets the amount text
 * and color, the icon, the price loading state and the close button. Construction gives the root
 * view a fresh id and binds everything. rebind runs the same binding again on the same views. Buy
 * and close clicks are forwarded to the supplied callbacks.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.View

internal abstract class ShopItemCard<T : ShopItem>(
    val item: T,
    val vb: ShopCardBinding,
    private val onBuyClick: () -> Unit,
    private val onCloseClick: () -> Unit
) {
    /**
     * root and viewId are getter-only properties, so they already work here even though they are
     * declared below. bindPrice is open, so a subclass override runs before the subclass's own
     * fields are initialized.
     */
    init {
        viewId = Ids.newId()
        bindAll()
    }

    val context: Context
        get() = root.context

    var viewId: Int
        get() = root.id
        set(value) {
            root.id = value
        }

    val root: View
        get() = vb.root

    private fun bindAll() {
        bindAmount(item)
        bindIcon(item)
        bindPrice(item)
        bindClose(item)
    }

    private fun bindAmount(item: T) {
        vb.amountText.text = ResourceUtils.formatString(StringRes.resource_amount_template, item.amount)
        // The color depends only on amountType: FEW and MANY map to separate color resources.
        vb.amountText.setTextColor(ResourceUtils.getColor(getAmountTextRes(item.amountType)))
    }

    private fun invokeBuy(view: View) {
        onBuyClick()
    }

    private fun bindClose(item: T) {
        // GONE rather than INVISIBLE, so a hidden close button takes up no layout space.
        vb.closeBtn.visibility = if (item.isNeedClose) View.VISIBLE else View.GONE
        vb.closeBtn.setOnClickListener(::invokeClose)
    }

    private fun invokeClose(view: View) {
        onCloseClick()
    }

    private fun bindIcon(item: ShopItem) {
        val iconRes = getIconRes(item.amountType)
        loadResource(iconRes, vb.icon)
    }

    fun getAmountTextRes(amountType: AmountType): Int {
        return when (amountType) {
            AmountType.FEW -> ColorIds.magnets_shop_card_amount_few
            AmountType.MANY -> ColorIds.magnets_shop_card_amount_many
        }
    }

    fun getIconRes(amountType: AmountType): Int {
        return when (amountType) {
            AmountType.FEW -> DrawableIds.magnets_shop_card_icon_few
            AmountType.MANY -> DrawableIds.magnets_shop_card_icon_many
        }
    }

    protected open fun bindPrice(item: T) {
        // While the item is loading, the spinner shows and the price button is disabled, so buy
        // clicks have no effect until loading ends.
        vb.pricePb.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        vb.priceButton.isEnabled = !item.isLoading
        vb.priceButton.setOnClickListener(::invokeBuy)
    }

    /**
     * Reapplies every binding and replaces the click listeners, while the view id set at
     * construction stays the same.
     */
    fun rebind() {
        bindAll()
    }
}
