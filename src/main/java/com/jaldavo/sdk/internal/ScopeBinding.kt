/*
 * Pairs a scope with a mutable location and instances, queried through isInstantiated.
 */
package com.jaldavo.sdk.internal

internal class ScopeBinding(val scope: RestartScope, var location: Int, var instances: Any?) {
    val isInstantiated: Boolean
        get() = scope.hasChangedDependencies(instances)
}
