/*
 * The screen the sale presenter drives: price setup, button and loading toggles, success, error
 * and exit.
 */
package app.di.injectors

interface SellRecipeView {
    fun init(message: String, coinsCount: Int)
    fun exit()
    fun onSellSuccess()
    fun showError()
    var isSellEnabled: Boolean
    var isLoadingVisible: Boolean
}
