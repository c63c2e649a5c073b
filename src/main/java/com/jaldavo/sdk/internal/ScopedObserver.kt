package com.jaldavo.sdk.internal

/**
 * Counts as valid only while the observer's node is attached, so detached observers are never
 * notified.
 */
class ScopedObserver(
    val observerNode: ReadyListener2
) : OwnerScope {

    override fun isValidOwnerScope(): Boolean {
        return observerNode.node().isAttached()
    }

    companion object {
        // Notifies the observer node only while its scope is still valid.
        val cleanupAction: (ScopedObserver) -> Unit = { scope ->
            if (scope.isValidOwnerScope()) {
                scope.observerNode.onReady()
            }
        }
    }
}
