/*
 * Exposes the coroutine-suspended marker through a static accessor that Java can call.
 */
package com.jaldavo.sdk.internal

internal open class CoroutineIntrinsics:CoroutineUtils2() {

    companion object{
        @JvmStatic
        fun getCoroutineSuspended(): Any = CoroutineStatus.COROUTINE_SUSPENDED

    }
}
