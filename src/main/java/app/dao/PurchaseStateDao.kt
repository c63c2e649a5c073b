/*
 * Purchase state storage, where saving is offered as plain functions and, for lists, as a
 * suspending saveAsync. Queries take a product code or an Int purchase type and return nullable
 * results.
 */
package app.dao

import app.db.entity.PurchasedStateEntity

interface PurchaseStateDao {
    /**
     * Non-suspending, unlike saveAsync, which is the suspending form of this list save.
     */
    fun save(list: List<PurchasedStateEntity>)
    fun save(state: PurchasedStateEntity)

    suspend fun saveAsync(list: List<PurchasedStateEntity>)

    suspend fun isPurchased(code: String, purchasedType: Int): Boolean?

    suspend fun getMissingPurchasedProducts(purchasedType: Int): List<PurchasedStateEntity>?

}
