package state.groups

import io.bidmachine.rendering.internal.event.e_2

/**
 * Returns true when the given state groups are non-empty and none of them is
 * active in [registry].
 */
class StateGroupCondition(private val registry: StateGroupRegistry) : e_2 {
    /**
     * Empty params give false; each param is matched by its toString.
     */
    override fun a(params: List<Any>): Boolean = params.isNotEmpty() &&
        !registry.areAllGroupsActive(params.map(Any::toString))
}
