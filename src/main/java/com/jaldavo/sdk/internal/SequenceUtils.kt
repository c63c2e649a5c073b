/*
 * Filters a sequence down to instances of a given Class using Class.isInstance, so null elements
 * are dropped.
 */
package com.jaldavo.sdk.internal

internal open class SequenceUtils : SequencesBase() {
    companion object {
        @JvmStatic
        public fun <R> Sequence<*>.filterIsInstance(klass: Class<R>): Sequence<R> =
            filter { isInstanceOf(klass, it) } as Sequence<R>

        private fun isInstanceOf(klass: Class<*>, o: Any?): Boolean =
            klass.isInstance(o)
    }
}
