/*
 * Suspending storage for promo banner entities: save a list, or clear all.
 */
package com.jaldavo.sdk.internal

import app.showcase.model.BlocksPromoBannersEntity

interface ItemStore {
    suspend fun saveItems(items: List<BlocksPromoBannersEntity>)
    suspend fun clearItems()
}
