/*
 * Carries Block's metadata without the content item list or tag flags; tags and bannerUrl sit
 * earlier in the parameter order, so positional arguments differ from Block.
 */
package com.rentania.mpuzzle.android.showcase

import app.puzzle.model.Gradient

data class BlockInfo(
    val name: String,
    val id: Long,
    val size: Int,
    val action: String,
    val type: BlockType,
    val categoryId: Long? = null,
    val tags: List<String>? = null,
    val bannerUrl: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val imageUrl: String? = null,
    val patternUrl: String? = null,
    val bgGradient: Gradient? = null,
    val bannerGradient: Gradient? = null
)
