/*
 * Reports whether the first 16 floats form a 4x4 identity matrix, using exact float equality.
 * Shorter arrays are never identity, and elements beyond index 15 are ignored.
 */
package com.jaldavo.sdk.internal

internal fun FloatArray.isIdentity(): Boolean {
    if (this.size < 16) return false
    return this[0] == 1f && this[1] == 0f && this[2] == 0f && this[3] == 0f &&
            this[4] == 0f && this[5] == 1f && this[6] == 0f && this[7] == 0f &&
            this[8] == 0f && this[9] == 0f && this[10] == 1f && this[11] == 0f &&
            this[12] == 0f && this[13] == 0f && this[14] == 0f && this[15] == 1f
}
