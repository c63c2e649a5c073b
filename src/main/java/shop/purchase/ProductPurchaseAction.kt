/*
 * Purchase action that is called like a function from a coroutine with a product code.
 */
package shop.purchase

interface ProductPurchaseAction {
    suspend operator fun invoke(productCode: String)
}
