/*
 * Pairs one product code with one label id.
 */
package app.puzzle.model

data class ProductLabelAssociation(
    val productCode: String,
    val labelId: Long
)
