/*
 * Keeps an observer list in a SnapshotThreadLocal, created on first request, and offers two
 * derivedStateOf overloads that build a DerivedSnapshotState.
 */
package com.jaldavo.sdk.internal

private val cacheHolder = SnapshotThreadLocal<IntRef>()
private val emptyListHolder = SnapshotThreadLocal<MutableVector<DerivedStateObserver>>()

// Returns the observer list of the current thread, creating it on first use
fun derivedStateObservers(): MutableVector<DerivedStateObserver> {
    var observers = emptyListHolder.get()
    if (observers == null) {
        // Starts with a zero-length backing array and a size of 0, so the first request returns an
        // empty list.
        observers = MutableVector(arrayOfNulls<DerivedStateObserver>(0), 0)
        emptyListHolder.set(observers)
    }
    return observers
}

public fun <T> derivedStateOf(policy: SnapshotMutationPolicy<T>, calculation: () -> T): State<T> = DerivedSnapshotState(calculation, policy)

/**
 * Without a policy argument, null is passed as the policy.
 */
public fun <T> derivedStateOf(calculation: () -> T): State<T> =
    DerivedSnapshotState(
        calculation,
        null,
    )
