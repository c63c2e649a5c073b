package app.catalog

import app.dto.FeaturedTarget

/**
 * A featured item shown as a popup, with its own text, title, button and in-app product.
 */
class FeaturedPopup(
    featureId: String,
    link: String,
    createdAt: String,
    imageUrl: String,
    type: String,
    weight: Int,
    val text: String,
    val title: String,
    val buttonText: String,
    val game: String,
    category: Category?,
    product: Product?,
    val inAppId: String?,
) : FeaturedItem(featureId, link, createdAt, imageUrl, type, weight, FeaturedTarget.UNKNOWN, category, product)
