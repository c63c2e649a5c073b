package strategies

/**
 * JOIN text that a package query puts between its FROM and WHERE clauses.
 */
interface JoinStrategy {
    val request: String
}
