/*
 * Holds a parameter's sorted index with an optional name and an optional inline class name.
 */
package com.jaldavo.sdk.internal

internal class SortedParameter(
    public val sortedIndex: Int,
    public val name: String? = null,
    public val inlineClass: String? = null
)
