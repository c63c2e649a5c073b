/*
 * Two size labels, FEW or MANY, that every boost item carries.
 */
package boosts

enum class AmountType {
    FEW,
    MANY
}
