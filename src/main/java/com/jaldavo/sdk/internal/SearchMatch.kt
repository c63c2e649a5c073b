/*
 * Holds one match's line number, offset, length and repeatable flag.
 */
package com.jaldavo.sdk.internal

class SearchMatch(
    val lineNumber: Int,
    val offset: Int,
    val length: Int,
    val isRepeatable: Boolean
)
