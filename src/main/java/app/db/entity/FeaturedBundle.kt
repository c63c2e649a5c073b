/*
 * Pairs a featured entry with an optional product and an optional category.
 */
package app.db.entity

class FeaturedBundle(
    val featured: Featured,
    val product: ProductDetail?,
    val category: Category?,
)
