/*
 * A suspending reset action: it clears the data store, then sets the scheduler's data to null.
 */
package com.jaldavo.sdk.internal

internal class MelriTecInfoResetter(
    private val dataStore: DcDependencyA,
    private val scheduler: DataProvider2
) : SuspendUnitAction {
    override suspend fun invoke() {
        // The store is cleared before the data value is reset.
        dataStore.clear(null)
        val data = scheduler.data
        // Atomically reset the current value to null.
        do {
            val value = data.value
        } while (!data.compareAndSet(value, null))
    }
}
