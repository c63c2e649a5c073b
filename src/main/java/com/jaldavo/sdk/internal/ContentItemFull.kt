/*
 * One block content entry with an optional category or product and its order.
 */
package com.jaldavo.sdk.internal

data class ContentItemFull(
    val id: Long,
    val type: String,
    val category: Category?,
    val product: StoreProduct?,
    val blockId: Long,
    val order: Int,
)
