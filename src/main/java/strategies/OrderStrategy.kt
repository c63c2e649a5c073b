package strategies

/**
 * Ordering of a package or puzzle query: the whole trailing ORDER BY text, appended after the
 * WHERE clause (an empty string keeps the database's order).
 */
interface OrderStrategy {
    val request: String
}
