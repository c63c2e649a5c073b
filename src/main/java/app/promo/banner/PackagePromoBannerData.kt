/*
 * Promo banner for one package, adding its product id, puzzle count, name and image; not a data
 * class, so equality is by reference.
 */
package app.promo.banner

import analytics2.ShowcaseNavigationAction

class PackagePromoBannerData(
    override val id: Long,
    override val type: String,
    override val link: String,
    override val bannerImageUrl: String,
    val productId: Long,
    val puzzlesCount: Int,
    val packageName: String,
    val packageImageUrl: String,
    override val navigationAction: ShowcaseNavigationAction
) : PromoBannerItem
