/*
 * Renders an IN or NOT IN test, with each value passed through ValueFormatter and joined by
 * commas; a field id with values 1 and 2 gives " id IN (1, 2) ".
 */
package app.db.query

class InCondition(val field: String, val operator: InOperator, val values: List<Any>) :
    Condition {

    constructor(field: String, operator: InOperator, vararg values: Any): this(field, operator, values.toList())

    override fun build(): String {
        return values.joinToString(", ", " $field ${operator.value} (", ") ") { formatValue(it) }
    }

    private fun formatValue(value: Any): String {
        return ValueFormatter.format(value)
    }
}
