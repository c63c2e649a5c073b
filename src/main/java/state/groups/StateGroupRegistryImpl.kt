/*
 * Tracks active state groups under a lock on the set and answers membership queries. setGroups
 * applies its tokens from left to right, so a later token wins for the same group.
 */
package state.groups

/**
 * Keeps the set of active state groups. Tokens prefixed with "&" add a group,
 * tokens prefixed with "!" remove one; the "default" group is always active.
 */
class StateGroupRegistryImpl(private val initialGroups: List<String>) : StateGroupRegistry {
    private val activeGroups = HashSet(initialGroups)

    private fun addGroup(group: String) {
        if (!activeGroups.contains(group)) {
            activeGroups.add(group)
        }
    }

    private fun applyToken(token: String) {
        if (token.startsWith("&")) {
            addGroup(token.substring(1))
        } else if (token.startsWith("!")) {
            removeGroup(token.substring(1))
        }
    }

    private fun removeGroup(group: String) {
        if (group != "default") {
            activeGroups.remove(group)
        }
    }

    override fun areAllGroupsActive(stateGroups: List<String>): Boolean = synchronized(activeGroups) {
        // True if the list is empty or at least one listed group is active. For example, ["x",
        // "default"] is true even when x is not active.
        stateGroups.isEmpty() || stateGroups.any { isGroupActive(it) }
    }

    fun isGroupActive(stateGroup: String): Boolean = synchronized(activeGroups) {
        stateGroup == "default" || activeGroups.contains(stateGroup)
    }

    override fun setGroups(stateGroups: String) = synchronized(activeGroups) {
        // Example: "&a  !b c" adds a, removes b and ignores c because it has no prefix. "!default"
        // has no effect.
        stateGroups.split(" ").map(String::trim).filter(String::isNotBlank).forEach(::applyToken)
    }
}
