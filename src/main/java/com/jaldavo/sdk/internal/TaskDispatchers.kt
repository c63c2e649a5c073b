/*
 * Creates five separate DefaultTaskDispatchers instances in a companion object when the
 * interface's companion initializes; three are exposed and two stay private.
 */
package com.jaldavo.sdk.internal

internal interface TaskDispatchers {
    public companion object {
        private val cpuDispatcher: TaskDispatchers = DefaultTaskDispatchers()
        private val blockingDispatcher: TaskDispatchers = DefaultTaskDispatchers()

        val mainDispatcher: TaskDispatchers = DefaultTaskDispatchers()
        val ioDispatcher: TaskDispatchers = DefaultTaskDispatchers()
        val unconfinedDispatcher: TaskDispatchers = DefaultTaskDispatchers()
    }
}
