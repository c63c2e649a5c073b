package state.groups

/**
 * The set of active state groups that [StateGroupCondition] checks; [StateGroupRegistryImpl]
 * keeps it.
 */
interface StateGroupRegistry {
    fun areAllGroupsActive(stateGroups: List<String>): Boolean

    fun setGroups(stateGroups: String)
}
