/*
 * Holds one category promo banner's fields and returns its stored navigation action as the Source
 * result.
 */
package com.jaldavo.sdk.internal

internal data class CategoryPromoBannerData(
    val id: Long,
    val type: String,
    val link: String,
    val bannerImageUrl: String,
    val categoryId: Long,
    val navigationAction: ShowcaseNavigationAction
) : Source {
    override fun getSource(): ShowcaseNavigationAction {
        return navigationAction
    }
}
