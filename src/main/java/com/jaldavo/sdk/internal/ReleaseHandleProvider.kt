package com.jaldavo.sdk.internal

/**
 * Hands out a [Handle] that is released by invocation of [Handle.release].
 * */
interface ReleaseHandleProvider {
    /**
     * Each call returns a new handle that the caller must release.
     */
    fun acquire(): Handle

    interface Handle {
        fun release()
    }
}
