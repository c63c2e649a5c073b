/*
 * Matches a parameter list only when it is non-empty and the StateGroupController matches none of
 * its values, compared as strings.
 */
package com.jaldavo.sdk.internal

class StateGroupFilter(private val stateGroupController: StateGroupController) : ListPredicate {
    override fun matches(params: List<Any>): Boolean {
        if (params.isEmpty()) {
            return false
        }
        val values = params.map { it.toString() }
        return !stateGroupController.matchesAny(values)
    }
}
