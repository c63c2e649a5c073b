/*
 * Declares the gift product screen contract: a header built from title, description, ribbon and
 * background types, plus a product and loading and error states.
 */
package app.gift3

import app.mvp.members.GiftBgType
import app.mvp.members.GiftView
import app.mvp.members.TitleRibbonType
import app.puzzle.model.Product

interface GiftProductView : GiftView {
    fun init(
        title: String,
        description: String,
        titleRibbonType: TitleRibbonType,
        bgType: GiftBgType
    )

    override fun exit()

    override fun showFront(isFront: Boolean)

    fun initGiftProduct(giftProduct: Product)

    fun setLoading(isLoading: Boolean)

    fun showError()
}
