/*
 * A suspending loader paired with LiveData streams for shop state and product errors.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.LiveData

internal interface ShopListContract {
    suspend fun loadData(forceLoad: Boolean, shopBlocksScreenName: String?, shopBlocksFlowName: String?)

    val errors: LiveData<ProductError>
    val data: LiveData<ShopState>
}
