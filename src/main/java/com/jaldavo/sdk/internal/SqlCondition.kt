package com.jaldavo.sdk.internal

import app.db.query.ValueFormatter

class SqlCondition(private val field: String,
                   private val operator: FilterOperator,
                   private val value: Any
): TextBuilder {
    override fun build(): String {
        // Comparison operators use ValueFormatter. LIKE accepts only strings.
        val formattedValue = when (operator) {
            FilterOperator.EQUAL,
            FilterOperator.NOT_EQUAL,
            FilterOperator.LESS,
            FilterOperator.GREATER_OR_EQUAL,
            FilterOperator.LESS_OR_EQUAL,
            FilterOperator.MORE -> ValueFormatter.format(value)

            // The value is wrapped in % for a contains match, e.g. ab becomes '%ab%'.
            FilterOperator.LIKE -> {
                if (value !is String) {
                    throw RuntimeException("only string supported with LIKE operator")
                }
                // single quotes are doubled so the value stays inside the SQL literal
                "'%${value.replace("'", "''")}%'"
            }
        }


        // The condition is padded with one space on each side.
        return " $field ${operator.value} $formattedValue "
    }
}
