/*
 * Holds the outcome of a login attempt: either an error, or a result together with market-id and
 * Facebook-session flags. isSuccess and isError depend on which field is non-null, and passing
 * null to the error constructor leaves both false.
 */
package com.rentania.mpuzzle.android.api

import com.evrito.api.loginserver.MultiLoginResult

class LoginState {
    var loginResult: MultiLoginResult? = null
    var isMarketIdUpdated: Boolean = false
    var isFbSession: Boolean = false
    var error: Throwable? = null
    val isError: Boolean
        get() = error != null

    constructor(error: Throwable?) {
        this.error = error
    }

    constructor(loginResult: MultiLoginResult, isMarketIdUpdated: Boolean, isFbSession: Boolean) {
        this.loginResult = loginResult
        this.isMarketIdUpdated = isMarketIdUpdated
        this.isFbSession = isFbSession
    }

    val isSuccess: Boolean
        get() = loginResult != null

}
