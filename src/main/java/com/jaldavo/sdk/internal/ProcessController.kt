/*
 * Contract exposing a status Single, an active flag, release and an in-process toggle.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface ProcessController {
    val stateFlow: Single<StatusResponse>

    val isActive: Boolean

    fun release()

    fun setInProcess(inProcess: Boolean)
}
