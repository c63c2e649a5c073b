/*
 * Supplies raw SQL condition text through its request property for query building.
 */
package app.model.unlock

interface SqlCondition {
    val request: String
}
