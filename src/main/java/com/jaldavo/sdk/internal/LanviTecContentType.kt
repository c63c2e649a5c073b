/*
 * Maps content type strings from the server to enum values for cross-promo content.
 */
package com.jaldavo.sdk.internal

/**
 * Enum representing different types of content that can be displayed in cross-promo.
 */
enum class LanviTecContentType {
    IMAGE,
    VIDEO,
    GIF,
    PLAYABLES_FOR_PACKAGE;

    companion object {
        private const val CROSS_PROMO_CONTENT_TYPE_IMAGE = "image"
        private const val CROSS_PROMO_CONTENT_TYPE_VIDEO = "video"
        private const val CROSS_PROMO_CONTENT_TYPE_GIF = "gif"
        private const val CROSS_PROMO_CONTENT_TYPE_PLAYABLES_FOR_PACKAGE = "playables"

        /**
         * Matching is exact and case-sensitive. For example, "video" gives VIDEO, but "Video" or
         * any unknown key gives null, which callers must handle.
         */
        fun fromServerKey(serverKey: String): LanviTecContentType? {
            return when (serverKey) {
                CROSS_PROMO_CONTENT_TYPE_VIDEO -> VIDEO
                CROSS_PROMO_CONTENT_TYPE_GIF -> GIF
                CROSS_PROMO_CONTENT_TYPE_IMAGE -> IMAGE
                CROSS_PROMO_CONTENT_TYPE_PLAYABLES_FOR_PACKAGE -> PLAYABLES_FOR_PACKAGE
                else -> null
            }
        }
    }
}
