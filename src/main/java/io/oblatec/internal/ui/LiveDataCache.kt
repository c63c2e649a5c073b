package io.oblatec.internal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java.lang.ref.WeakReference
import java.util.WeakHashMap

internal object LiveDataCache {

    private val liveDataCache = WeakHashMap<LiveData<*>, WeakReference<LiveData<*>>>()

    private fun <X> createDistinctSource(source: LiveData<X>): LiveData<X> {
        val result = MediatorLiveData<X>()
        val function: (X) -> Unit = { newValue ->
            // Only forward values that differ from the current one
            if (result.value != newValue) {
                result.value = newValue
            }
        }
        result.addSource(source) { function(it) }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun <X> getOrCreate(source: LiveData<X>): LiveData<X> {
        // Each source gets one shared wrapper, so repeated calls return the same instance while it is in use.
        val cached = liveDataCache[source]?.get()
        if (cached != null) {
            return cached as LiveData<X>
        }
        val created = createDistinctSource(source)
        liveDataCache[source] = WeakReference(created)
        return created
    }
}
