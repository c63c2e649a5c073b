/*
 * Banner model that exposes its image URL, and its navigation action through the Source interface.
 */
package com.jaldavo.sdk.internal

internal class BannerItem2(
    private val id: Long,
    private val type: String,
    private val link: String,
    private val bannerImageUrl: String,
    private val navigationAction: ShowcaseNavigationAction
) : Source {
    override fun getSource(): ShowcaseNavigationAction = navigationAction

    fun getBannerImageUrl(): String = bannerImageUrl
}
