/*
 * An integer counter persisted under one PreferenceStore key, where a missing key (read as -1)
 * means the counter never started. Increment and setValue write nothing until a stored value
 * exists or reset stores 0.
 */
package com.jaldavo.sdk.internal

internal class PersistedCounter(
    private val key: String,
    private val store: PreferenceStore,
) : PuzzleCounterSource {

    private val noValue = -1
    private var isActive: Boolean by LazyFactory.lazyOf { hasValue() }

    private fun hasValue(): Boolean {
        val value = getValue()
        return value != noValue
    }

    override fun increment() {
        // With the key absent, this does nothing; after reset, the first increment turns 0 into 1.
        if (isActive) {
            val curr = getValue()
            store.putInt(key, curr + 1)
        }
    }

    override fun reset() {
        store.putInt(key, 0)
        isActive = true
    }

    override fun getValue(): Int {
        return store.getInt(key, noValue)
    }

    override fun setValue(value: Int) {
        if (isActive) {
            store.putInt(key, value)
        }
    }
}
