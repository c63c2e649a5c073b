/*
 * Lists the content kinds a promo package can declare and translates the server's content_type
 * keys into them.
 */
package com.rentania.utils.lanvitec

enum class LanviTecContentType {
    IMAGE, VIDEO, GIF, PLAYABLES_FOR_PACKAGE;

    companion object {
        private const val CROSS_PROMO_CONTENT_TYPE_GIF = "gif"
        private const val CROSS_PROMO_CONTENT_TYPE_VIDEO = "video"
        private const val CROSS_PROMO_CONTENT_TYPE_IMAGE = "image"
        private const val CROSS_PROMO_CONTENT_TYPE_PLAYABLES_FOR_PACKAGE = "playables"

        /**
         * Matches exact, case-sensitive keys, so "GIF" or an unknown key gives null, which makes
         * LanviTecUiDataMapper.map return null.
         */
        fun getLanviTecContentTypeByTarKey(serverKey: String): LanviTecContentType? {
            return when (serverKey) {
                CROSS_PROMO_CONTENT_TYPE_GIF -> GIF
                CROSS_PROMO_CONTENT_TYPE_IMAGE -> IMAGE
                CROSS_PROMO_CONTENT_TYPE_VIDEO -> VIDEO
                CROSS_PROMO_CONTENT_TYPE_PLAYABLES_FOR_PACKAGE -> PLAYABLES_FOR_PACKAGE
                else -> null
            }
        }
    }
}
