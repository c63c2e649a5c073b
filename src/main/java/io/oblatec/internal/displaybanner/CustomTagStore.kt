/*
 * Holds one optional custom tag in an AtomicReference, so reads and writes from different threads
 * see the latest value.
 */
package io.oblatec.internal.displaybanner

import java.util.concurrent.atomic.AtomicReference

internal interface CustomTagStore {
    val customTag: String?

    fun setCustomTag(tag: String)
    fun clear()

    class AtomicCustomTagStore : CustomTagStore {
        private val customTagRef = AtomicReference<String?>(null)

        override val customTag: String?
            get() = customTagRef.get()

        // Setting a tag replaces any earlier one, and clear resets the value to null.
        override fun setCustomTag(tag: String) {
            customTagRef.set(tag)
        }

        override fun clear() {
            customTagRef.set(null)
        }
    }
}
