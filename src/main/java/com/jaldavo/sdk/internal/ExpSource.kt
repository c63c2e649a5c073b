/*
 * Two constants naming where an exp value comes from.
 */
package com.jaldavo.sdk.internal

internal enum class ExpSource {
    SOLVE_PUZZLE,
    SERVER_EXP
}
