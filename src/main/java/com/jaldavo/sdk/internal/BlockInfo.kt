/*
 * Immutable record for one block, with required name, id, size, action and type, and optional
 * category, tags, description, image URLs and gradients that default to null.
 */
package com.jaldavo.sdk.internal

data class BlockInfo (
    val name: String,
    val id: Long,
    val size: Int,
    val action: String,
    val type: BlockType2,
    val categoryId: Long? = null,
    val tags: List<String>? = null,
    val bannerUrl: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val imageUrl: String? = null,
    val patternUrl: String? = null,
    val bgGradient: ColorPair? = null,
    val bannerGradient: ColorPair? = null,
)
