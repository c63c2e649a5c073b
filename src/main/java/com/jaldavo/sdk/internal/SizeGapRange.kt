/*
 * Holds size and gap min/max; equality is by identity, not a data class.
 */
package com.jaldavo.sdk.internal

class SizeGapRange(
     val sizeMin: Int,
     val sizeMax: Int,
     val gapMin: Int,
     val gapMax: Int
)
