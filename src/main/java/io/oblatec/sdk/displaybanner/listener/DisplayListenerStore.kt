/*
 * Holds the single display listener that display banner events are delivered to.
 */
package io.oblatec.sdk.displaybanner.listener

import java.util.concurrent.atomic.AtomicReference

interface DisplayListenerStore {

    fun getListener(): DisplayListener?
    fun setListener(listener: DisplayListener?)

    class Base : DisplayListenerStore {

        // Holds at most one listener. Each set replaces the previous one, null clears it, and the
        // atomic reference makes the latest set visible to get on other threads.
        private val listeners: AtomicReference<DisplayListener?> = AtomicReference(null)

        override fun getListener(): DisplayListener? {
            return listeners.get()
        }

        override fun setListener(listener: DisplayListener?) {
            listeners.set(listener)
        }
    }
}
