/*
 * Sends the delete request through the shop server and reads and writes the in-progress flag
 * through GameSettings, not a field of its own.
 */
package com.rentania.mpuzzle.android.user

import io.reactivex.Single
import android.content.Context
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.evrito.api.ApiServers
import app.api.dto.BaseResponse

class AccountDeleteManagerImpl(
    val context: Context,
    val appSettings: GameSettings,
    val evritoApi: ApiServers
) : AccountDeleteManager {
    /**
     * Starts true and is cleared by scheduleDeleteUserAccount, so it records whether that call has
     * been made on this instance.
     */
    private var deleteScheduled = true

    override fun scheduleDeleteUserAccount(): Single<BaseResponse> {
        // Cleared as soon as the call is made, whatever the outcome of the returned Single.
        deleteScheduled = false
        return evritoApi.shopServer.scheduleDeleteUserAccount()
    }

    override var isAccountDeleteInProcess: Boolean
        get() = appSettings.isAccountDeleteInProcess
        set(inProcess) {
            appSettings.isAccountDeleteInProcess = inProcess
        }

    override fun cancelDeleteUserAccount() {
        // Enqueues DeleteAccountWork only while the stored flag is set and
        // scheduleDeleteUserAccount has not been called here; otherwise it does nothing.
        if (isAccountDeleteInProcess && deleteScheduled) {
            DeleteAccountWork.enqueueDeletion(context)
        }
    }

}
