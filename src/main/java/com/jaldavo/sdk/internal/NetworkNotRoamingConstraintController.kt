/*
 * Network constraint for work whose required network type is NOT_ROAMING. A status counts as
 * blocking when it is either disconnected or roaming. A work spec requiring any other network type
 * does not match this controller.
 */
package com.jaldavo.sdk.internal

internal class NetworkNotRoamingConstraintController(
    tracker: StateTracker<NetworkStatus>
) : ConstraintController2<NetworkStatus>(tracker) {

    override val constraintLimit: Int = 7

    /**
     * Constrained whenever the network is disconnected or roaming; either condition alone is
     * enough.
     */
    override fun isConstrained(value: NetworkStatus): Boolean {
        return !value.isConnected || !value.isNotRoaming
    }

    override fun matchesConstraint(workSpec: WorkSpecification): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkConstraint.NOT_ROAMING
    }

    companion object {
        private val TAG = tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
