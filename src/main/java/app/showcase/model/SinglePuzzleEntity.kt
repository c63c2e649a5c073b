/*
 * Immutable puzzle record: identity, name, purchase type and coin price, preview and full image
 * URLs, and an optional product link.
 */
package app.showcase.model

data class SinglePuzzleEntity(
        val id: Long,
        val code: String,
        val name: String,
        val purchaseType: Int,
        val coins: Int,
        val previewUrl: String,
        val imageUrl: String,
        val productId: Long?,
        val productCode: String?
) {
    companion object
}
