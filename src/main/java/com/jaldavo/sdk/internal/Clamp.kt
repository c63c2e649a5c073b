/*
 * Clamps an Int from below at zero: -3 gives 0, while 5 stays 5.
 */
package com.jaldavo.sdk.internal

import kotlin.math.max

fun Int.clampToNonNegative(): Int = max(this, 0)
