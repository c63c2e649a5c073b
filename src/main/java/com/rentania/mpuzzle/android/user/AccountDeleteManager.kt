/*
 * Declares scheduling an account deletion, an in-progress flag, and a cancel call.
 */
package com.rentania.mpuzzle.android.user

import io.reactivex.Single
import app.api.dto.BaseResponse

interface AccountDeleteManager {
    fun scheduleDeleteUserAccount(): Single<BaseResponse>

    var isAccountDeleteInProcess: Boolean

    fun cancelDeleteUserAccount()
}
