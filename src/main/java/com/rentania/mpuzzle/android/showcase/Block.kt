/*
 * Holds one showcase block: its display metadata, optional visuals and a generic list of content
 * items, plus three flags read from its tags.
 */
package com.rentania.mpuzzle.android.showcase

import app.puzzle.model.Gradient

data class Block<T>(
    val name: String,
    val id: Long,
    val size: Int,
    val contentItems: List<T>,
    val action: String,
    val type: BlockType,
    val categoryId: Long? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val imageUrl: String? = null,
    val patternUrl: String? = null,
    val bgGradient: Gradient? = null,
    val bannerGradient: Gradient? = null,
    val tags: List<String>? = null,
    val bannerUrl: String? = null
) {

    /**
     * Each flag is false when tags is null or lacks the exact string, since matching is
     * case-sensitive list membership.
     */
    val isAnniversary: Boolean
        get() = tags?.contains("anniversary") ?: false

    val isPreinstalled: Boolean
        get() = tags?.contains("preinstalled") ?: false

    val isLanviTecPlayablePackage: Boolean
        get() = tags?.contains("cpromo_playables") ?: false
}
