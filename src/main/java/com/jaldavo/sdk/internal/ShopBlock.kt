/*
 * Generic shop section holding items of type T with its name, id, size, order, action and block
 * type. Items default to empty; source, category and tags default to null.
 */
package com.jaldavo.sdk.internal

data class ShopBlock<T>(
    val name: String,
    val id: Long,
    val size: Int,
    val order: Int,
    val items: List<T> = listOf(),
    val action: String,
    val type: BlockType,
    val contentSource: BlockDto? = null,
    val categoryId: Long? = null,
    val tags: List<String>? = null
)
