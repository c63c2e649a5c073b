/*
 * Immutable featured entry with link, image, weight and target, optionally referencing a category
 * or product.
 */
package app.db.entity

class Featured(
    val featuredId: Int,
    val link: String,
    val createdAt: String,
    val imageUrl: String,
    val type: String,
    val weight: Int,
    val target: String,
    val categoryId: Int?,
    val productId: Long?,
    val productCode: String?,
) {
    companion object
}
