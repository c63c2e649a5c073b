/*
 * Immutable featured card with title, text, button text and game, plus optional category, product
 * and in-app references.
 */
package app.db.entity

class FeaturedCard(
    val featuredId: Int,
    val link: String,
    val createdAt: String,
    val imageUrl: String,
    val type: String,
    val weight: Int,
    val text: String,
    val title: String,
    val buttonText: String,
    val game: String,
    val categoryId: Int?,
    val productId: Long?,
    val productCode: String?,
    val inAppId: String?
) {
    companion object
}
