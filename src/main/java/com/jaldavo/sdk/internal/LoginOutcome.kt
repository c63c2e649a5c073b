/*
 * Holds either a login result with two flags or an error, depending on which constructor is used,
 * and its fields are read-only from outside.
 */
package com.jaldavo.sdk.internal

import com.evrito.api.loginserver.MultiLoginResult

class LoginOutcome {
    var loginResult: MultiLoginResult? = null
        private set

    var isMarketIdUpdated = false
        private set

    var isFbSession = false
        private set

    var error: Throwable? = null
        private set

    fun hasLoginResult(): Boolean {
        return loginResult != null
    }

    constructor(loginResult: MultiLoginResult, isMarketIdUpdated: Boolean, isFbSession: Boolean) {
        this.loginResult = loginResult
        this.isMarketIdUpdated = isMarketIdUpdated
        this.isFbSession = isFbSession
    }

    /**
     * Leaves loginResult null, so hasLoginResult returns false, and the error itself may be null.
     */
    constructor(error: Throwable?) {
        this.error = error
    }
}
