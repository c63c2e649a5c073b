/*
 * ProfileItemSource supplies store products, either directly as a list or through a suspending
 * load.
 */
package com.jaldavo.sdk.internal

interface ProfileItemSource {
    @ApiMarker
    fun getItems(): List<StoreProduct>

    suspend fun loadItems(): List<StoreProduct>
}
