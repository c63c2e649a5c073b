/*
 * Binds one boost item into a shop card view: the amount text and its colour, an icon chosen by
 * amount type, the buy button state and the close button. The constructor gives the root view a
 * freshly generated id and binds at once, and refresh repeats the same steps after the item's
 * fields change. Subclasses extend initButton, which runs inside the base constructor before their
 * own init blocks.
 */
package app.dorvolio.card

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import boosts.AmountType
import boosts.BoostItem
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.getResColor
import com.rentania.utils.getResString
import com.rentania.utils.loadAsync
import app.magnets.DorvoLioCardBinding
import magnetsres.ColorRes
import magnetsres.IconRes

abstract class BaseShopCard<T : BoostItem> (
    val item: T,
    val vb: DorvoLioCardBinding,
    val onBuyClick: () -> Unit,
    val onCloseClick: () -> Unit
) {

    init {
        vb.root.id = ViewCompat.generateViewId()
        bind()
    }

    private fun bind() {
        bindAmount(item)
        bindIcon(item)
        initButton(item)
        bindCloseButton(item)
    }

    private fun bindAmount(item: T) = with(vb) {
        amountTxt.text = getResString(StringResourceIds.resource_amount_template, item.amount)
        amountTxt.setTextColor(getResColor(getAmountColor(item.amountType)))
    }

    private fun bindCloseButton(item: T) {
        vb.closeBtn.isVisible = item.needClose
        vb.closeBtn.setOnClickListener { onCloseClick.invoke() }
    }

    private fun bindIcon(item: BoostItem) {
        loadAsync(getIcon(item.amountType), vb.icon)
    }

    fun getAmountColor(amountType: AmountType): Int = when (amountType) {
        AmountType.FEW -> ColorRes.magnets_shop_card_amount_few
        AmountType.MANY -> ColorRes.magnets_shop_card_amount_many
    }

    fun getIcon(amountType: AmountType): Int = when (amountType) {
        AmountType.FEW -> IconRes.magnets_shop_card_icon_few
        AmountType.MANY -> IconRes.magnets_shop_card_icon_many
    }

    /**
     * Reads and writes the root view's id, which starts as the id generated in the constructor.
     */
    var id: Int
        get() = view.id
        set(value) { view.id = value }

    val view: View get() = vb.root
    val context: Context get() = view.context

    /**
     * While the item is loading, the progress bar shows and the button is disabled. The click
     * listener is set either way and is replaced on each refresh.
     */
    protected open fun initButton(item: T) = with(vb) {
        pricePb.isVisible = item.isLoading
        priceBtn.isEnabled = !item.isLoading
        priceBtn.setOnClickListener { onBuyClick.invoke() }
    }

    fun refresh() = bind()
}
