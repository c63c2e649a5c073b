package com.jaldavo.sdk.internal

/**
 * Equality and hashCode cover all seven fields, since they are data class constructor properties.
 */
data class ParameterInformation(
    // The current name of the parameter
    val name: String,

    // The value of the parameter as a string or object.
    val value: Any?,

    // If true if this parameter has a default value, and the value used is the default, false otherwise.
    val fromDefault: Boolean,

    // Whether the parameter is "static", meaning that the parameter is always the same value.
    val static: Boolean,

    // Whether the parameter was compared with its previous value.
    val compared: Boolean,

    // If the parameter is a inline class, this contains the boxed class name, null otherwise.
    val inlineClass: String?,

    // If the parameter is declared stable or not.
    val stable: Boolean
)
