/*
 * Holds listeners through weak references, so a listener kept nowhere else can be garbage
 * collected and then drops out. Reads go through listeners, which builds a fresh list of the
 * still-live entries on each access.
 */
package com.evrito.mopub.advertisement.listeners

import java.lang.ref.WeakReference

class ListenerHandlerImpl<LISTENER : Any> : ListenerHandler<LISTENER> {
    private val refListeners = ArrayList<WeakReference<LISTENER>>()

    @Suppress("UNCHECKED_CAST")
    override val listeners: List<LISTENER>
        get() {
            val result = ArrayList<LISTENER>()
            for (t in refListeners) {
                val l = t.get() ?: continue
                result.add(l as LISTENER)
            }
            return result
        }

    override fun addListener(listener: LISTENER) {
        // Duplicates are judged by equals against live listeners only, so adding the same object
        // twice stores one reference.
        if (!listeners.contains(listener)) {
            refListeners.add(WeakReference(listener))
        }
    }

    override fun removeListener(listener: LISTENER) {
        // Look up the index in the reference list itself, which may still hold cleared references.
        val index = refListeners.indexOfFirst { it.get() == listener }
        if (index >= 0) {
            refListeners.removeAt(index)
        }
    }

    override fun removeAllListeners() {
        refListeners.clear()
    }
}
