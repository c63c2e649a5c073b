/*
 * Tracks the account deletion state for the process controller and keeps the in-process flag in
 * the game preferences. Calling getStateFlow marks deletion as no longer pending and then requests
 * the status from the backend. Afterwards, release enqueues the background deletion work only if
 * the flag is still set and getStateFlow was never called on this instance.
 */
package com.rentania.mpuzzle.android.user

import android.content.Context
import com.jaldavo.sdk.internal.AsyncResult
import com.jaldavo.sdk.internal.BackendApi
import com.jaldavo.sdk.internal.GamePreferences
import com.jaldavo.sdk.internal.ProcessController
import com.jaldavo.sdk.internal.StatusResponse

class UserAccountManager(
    private val context: Context,
    private val appSettings: GamePreferences,
    private val evritoApi: BackendApi
) : ProcessController {

    // Whether release() may still schedule the background deletion work.
    private var deletionPending = true

    override fun setInProcess(inProcess: Boolean) {
        appSettings.setAccountDeleteInProcess(inProcess)
    }

    override fun isActive(): Boolean {
        return appSettings.isAccountDeleteInProcess
    }

    override fun getStateFlow(): AsyncResult<StatusResponse> {
        deletionPending = false
        return evritoApi.getSettings().requestStatus()
    }

    override fun release() {
        if (isActive() && deletionPending) {
            DeleteAccountWork.enqueueDeletion(context)
        }
    }
}
