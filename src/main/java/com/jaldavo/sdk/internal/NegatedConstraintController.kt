/*
 * Constraint controller over a boolean state tracker. It applies to work specs whose constraints
 * have isEnabled set, and test reports the negation of the tracked value.
 */
package com.jaldavo.sdk.internal

internal class NegatedConstraintController(tracker: StateTracker<Boolean>) : ConstraintController2<Boolean>(tracker) {
    override val limit: Int = 6

    override fun meetsConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.isEnabled
    }

    override fun test(value: Boolean): Boolean {
        return !value
    }
}
