/*
 * Creates a BuyCoinsComponent from a BuyCoinsModule that holds a coroutine scope and a fragment.
 */
package app.buycoins

interface BuyCoinsComponentFactory {
    fun createBuyCoinsComponent(module: BuyCoinsModule): BuyCoinsComponent
}
