/*
 * Declares suspendable purchase operations: subscription check, buying a StoreProduct, loading a
 * product cover by code, hash verification, cache clearing and deletion by id.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.velvodor.domain.GiftMessage

public interface PurchaseRepository2 {

    public suspend fun isSubscribed(): Boolean

    public fun refresh()

    public suspend fun purchase(product: StoreProduct): Boolean

    public suspend fun loadProductCover(
        productCode: String,
        isShowProductCustomCover: Boolean,
    ): OperationResult<PackGiftResult>

    public fun getCurrentProduct(): GiftMessage?

    public suspend fun verifyHash(hash: String)

    public fun clearCache()

    public suspend fun deleteById(id: Long): Boolean
}
