/*
 * Prefixes the rendered root condition with WHERE, padding both ends with spaces.
 */
package app.db.query

class WhereClause(private var condition: Condition) {

    fun build(): String {
        return " WHERE ${condition.build()} "
    }
}
