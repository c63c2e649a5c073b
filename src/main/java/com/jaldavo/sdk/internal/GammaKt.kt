/*
 * Only exactly -2.0 or -3.0 count as special gamma values.
 */
package com.jaldavo.sdk.internal

internal fun Double.isSpecialGamma(): Boolean = this.isSpecialGammaValue()

private fun Double.isSpecialGammaValue(): Boolean = this == -2.0 || this == -3.0
