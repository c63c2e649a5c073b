package com.jaldavo.sdk.internal

import androidx.lifecycle.o

internal interface ShopListContract {
    /**
     * Refreshes shop state; results arrive through data, failures through errors.
     */
    suspend fun loadData(forceLoad: Boolean, shopBlocksScreenName: String?, shopBlocksFlowName: String?)

    val errors: o<ProductError>
    val data: o<ShopState>
}
