package com.rentania.mpuzzle.android.user

import Qn.K_2
import app.api.dto.BaseResponse

interface AccountDeleteManager {
    fun scheduleDeleteUserAccount(): K_2<BaseResponse>

    /**
     * Persisted in settings by the implementation, so the value outlives a single manager
     * instance.
     */
    var isAccountDeleteInProcess: Boolean

    fun cancelDeleteUserAccount()
}
