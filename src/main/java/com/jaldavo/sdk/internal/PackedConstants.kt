/*
 * Packed Long constants made by unboxing 0 and -1 through ValueFactory.
 */
package com.jaldavo.sdk.internal

val zero: Long = ValueFactory.unbox(0L)
val unspecified: Long = ValueFactory.unbox(-1L)
