/*
 * Pairs a featured card with an optional product and an optional category.
 */
package app.db.entity

class FeaturedCardItem(
    val featured: FeaturedCard,
    val product: ProductDetail?,
    val category: Category?,
)
