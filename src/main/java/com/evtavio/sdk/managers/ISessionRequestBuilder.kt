/*
 * Declares a suspending builder of session requests from a context, which may throw when a package
 * lookup fails.
 */
package com.evtavio.sdk.managers

import android.content.Context
import android.content.pm.PackageManager
import com.evtavio.sdk.data.requests.EvtavioSessionRequest

internal interface ISessionRequestBuilder {
    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun createSessionRequest(context: Context): EvtavioSessionRequest
}
