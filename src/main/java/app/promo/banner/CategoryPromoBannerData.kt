/*
 * Promo banner that adds a category id to the common fields; as a data class it compares and
 * copies by value.
 */
package app.promo.banner

import analytics2.ShowcaseNavigationAction

data class CategoryPromoBannerData(
    override val id: Long,
    override val type: String,
    override val link: String,
    override val bannerImageUrl: String,
    val categoryId: Long,
    override val navigationAction: ShowcaseNavigationAction
) : PromoBannerItem
