/*
 * Outcome of a constraints check: met, or not met with an integer reason.
 */
package com.jaldavo.sdk.internal

sealed class ConstraintsState {
    object ConstraintsMet : ConstraintsState()
    data class ConstraintsNotMet(val reason: Int) : ConstraintsState()
}
