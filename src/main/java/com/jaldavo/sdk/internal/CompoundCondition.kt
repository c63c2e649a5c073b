/*
 * Joins several TextBuilder conditions into one clause wrapped in parentheses, with the operator's
 * value string between each pair.
 */
package com.jaldavo.sdk.internal

import app.db.query.LogicalOperator

class CompoundCondition(
    private val operator: LogicalOperator,
    private val conditions: List<TextBuilder>
) : TextBuilder {

    constructor(operator: LogicalOperator, vararg conditions: TextBuilder) : this(
        operator,
        conditions.toList()
    )

    /**
     * For example, conditions "a" and "b" with an operator value of " AND " give " (a AND b) ". An
     * empty list gives " () ".
     */
    override fun build(): String =
        conditions.joinToString(
            separator = operator.value,
            prefix = " (",
            postfix = ") ",
            transform = {
                val conditionInString = it.build()
                conditionInString
            }
        )
}
