package com.jaldavo.sdk.internal

//
// Purchase state storage interface
//
internal interface PurchaseStateStorage {
    /**
     * Set purchase state
     *
     * @param state Purchase state
     */
    fun saveState(state: DbPurchasedState)

    /**
     * Set purchase states
     *
     * @param list List of purchase states
     */
    fun saveStates(list: List<DbPurchasedState>)

    /**
     * Store purchase states.
     *
     * @param list Purchase states.
     */
    suspend fun replaceStates(list: List<DbPurchasedState>)

    /**
     * Get purchase states
     *
     * @param purchasedType Purchase type
     * @return List of purchase states
     */
    suspend fun getPurchasedStates(purchasedType: Int): List<DbPurchasedState>

    /**
     * Returns the product codes purchased with the given payment type code. Unlike saveState and
     * saveStates, this suspends and must be called from a coroutine.
     */
    suspend fun getPurchasedProductCodes(paymentTypeCode: Int): List<String>

    /**
     * Get number of purchases for a product.
     *
     * @param productCode Product code.
     * @return Number of purchases.
     */
    suspend fun getProductPurchaseCount(productCode: String): Int
}
