/*
 * Holds one showcase banner's display data and hands out its navigation action through Source.
 */
package com.jaldavo.sdk.internal

internal class BannerItem(
    private val id: Long,
    private val type: String,
    private val link: String,
    val bannerImageUrl: String,
    private val productId: Long,
    val puzzlesCount: Int,
    val packageName: String,
    val packageImageUrl: String,
    private val navigationAction: ShowcaseNavigationAction
) : Source {
    override fun getSource(): ShowcaseNavigationAction {
        return navigationAction
    }
}
