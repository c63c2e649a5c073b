/*
 * Mutable integer width and height pair, with no checks on either value.
 */
package com.jaldavo.sdk.internal

internal class Size4(
    var width: Int,
    var height: Int,
)
