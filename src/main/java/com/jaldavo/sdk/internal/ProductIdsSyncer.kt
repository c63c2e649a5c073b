/*
 * Declares a suspending hook that synchronizes products by their id list.
 */
package com.jaldavo.sdk.internal

interface ProductIdsSyncer {
    suspend fun syncProducts(productsIds: List<String>)
}
