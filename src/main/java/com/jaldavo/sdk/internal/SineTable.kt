/*
 * Holds 91 floats, indexed 0 through 90.
 */
package com.jaldavo.sdk.internal

internal val sineTable = FloatArray(91)
