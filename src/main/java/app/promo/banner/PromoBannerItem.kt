/*
 * Contract shared by the promo banner classes: id, type, link, image and showcase navigation
 * action.
 */
package app.promo.banner

import analytics2.ShowcaseNavigationAction

interface PromoBannerItem {
    val id: Long
    val type: String
    val link: String
    val bannerImageUrl: String
    val navigationAction: ShowcaseNavigationAction
}
