package com.evrito.api

import com.evrito.api.loginserver.MultiLoginResult

/**
 * Told about each login the login server makes, successful or not.
 */
interface LoginCallback {
    fun onSuccess(loginResult: MultiLoginResult)
    fun onError(throwable: Throwable)
}
