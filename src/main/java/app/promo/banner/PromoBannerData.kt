/*
 * Promo banner with only the common fields; not a data class, so equality is by reference.
 */
package app.promo.banner

import analytics2.ShowcaseNavigationAction

class PromoBannerData(
    override val id: Long,
    override val type: String,
    override val link: String,
    override val bannerImageUrl: String,
    override val navigationAction: ShowcaseNavigationAction
) : PromoBannerItem
