/*
 * Immutable description of one content section that holds a typed item list, display assets and
 * optional tags. Its flag properties are computed from those tags.
 */
package com.jaldavo.sdk.internal

internal data class ContentBlock<T>(
    val name: String,
    val id: Long,
    val size: Int,
    val contentItems: List<T>,
    val action: String,
    val type: BlockType2,
    val categoryId: Long? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val imageUrl: String? = null,
    val patternUrl: String? = null,
    val bgGradient: ColorPair? = null,
    val bannerGradient: ColorPair? = null,
    val tags: List<String>? = null,
    val bannerUrl: String? = null,
) {
    /**
     * False when tags is null or does not hold this exact, case-sensitive entry; the two flags
     * below follow the same rule.
     */
    val isAnniversary: Boolean
        get() = tags?.contains("anniversary") ?: false

    val isCpromoPlayables: Boolean
        get() = tags?.contains("cpromo_playables") ?: false

    val isPreinstalled: Boolean
        get() = tags?.contains("preinstalled") ?: false

    /**
     * Prints the class as Block rather than ContentBlock and lists every constructor field in
     * declaration order.
     */
    override fun toString(): String =
        "Block(name=$name, id=$id, size=$size, contentItems=$contentItems, action=$action, type=$type" +
            ", categoryId=$categoryId, description=$description, iconUrl=$iconUrl, imageUrl=$imageUrl" +
            ", patternUrl=$patternUrl, bgGradient=$bgGradient, bannerGradient=$bannerGradient, tags=$tags" +
            ", bannerUrl=$bannerUrl)"
}
