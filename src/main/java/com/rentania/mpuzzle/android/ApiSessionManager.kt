package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.api.LoginState
import io.reactivex.subjects.Subject

interface ApiSessionManager {
    fun onResume()
    fun clearToken()
    fun login()
    /**
     * AutoLoginController calls this whenever the stored login token is null or empty.
     */
    fun loginSync(): Boolean
    fun getLoginListener(): Subject<LoginState>
    fun sessionStart()
    fun sessionEnd()
}
