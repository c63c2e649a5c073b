/*
 * Logical AND and OR operators, each carrying its name as a string value.
 */
package com.jaldavo.sdk.internal

enum class LogicOperator(val value: String) {
    AND("AND"),
    OR("OR");
}
