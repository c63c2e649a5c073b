package com.jaldavo.sdk.internal

/**
 * Implementations expose a status stream and an active flag, and take a release call.
 */
internal interface ProcessController {
    val stateFlow: lk4<StatusResponse>

    val isActive: Boolean

    fun release()

    fun setInProcess(inProcess: Boolean)
}
