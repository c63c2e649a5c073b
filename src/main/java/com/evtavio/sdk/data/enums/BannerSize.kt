/*
 * Public banner sizes, each mapped by toInternal to an InternalBannerSize entry.
 */
package com.evtavio.sdk.data.enums

enum class BannerSize {
    MEDIUM_RECTANGLE,
    MOBILE_LEADERBOARD;

    internal fun toInternal(): InternalBannerSize =
        InternalBannerSize.entries.first { it.bannerSize == this }
}
