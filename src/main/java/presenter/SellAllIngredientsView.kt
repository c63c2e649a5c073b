/*
 * Operations the presenter calls on the sell dialog: text, loading, button state, errors, closing.
 */
package presenter

interface SellAllIngredientsView {
    fun exit()

    fun init(message: String, coinsCount: Int)

    fun isLoadingVisible(): Boolean

    fun isSellEnabled(): Boolean

    fun setLoadingVisible(value: Boolean)

    fun setSellEnabled(value: Boolean)

    fun showIngredientsSellError()
}
