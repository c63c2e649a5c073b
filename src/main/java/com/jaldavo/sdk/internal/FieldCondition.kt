/*
 * Renders a field, an operator symbol and a value list as one parenthesised condition string.
 */
package com.jaldavo.sdk.internal

import app.db.query.ValueFormatter

class FieldCondition(
    private val field: String,
    private val operator: FieldOperator,
    private val values: List<Any>
) : TextBuilder {

    override fun build(): String {
        // An empty list still builds, giving empty parentheses.
        return values.joinToString(
            prefix = " $field ${operator.symbol} (",
            postfix = ") ",
            separator = ", "
        ) { value -> ValueFormatter.format(value) }
    }
}
