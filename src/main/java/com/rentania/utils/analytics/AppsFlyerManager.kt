/*
 * Declares the AppsFlyer wrapper. initState reports whether initialization has finished, and
 * AppsFlyerStarterImpl waits for it to become true before calling start. Events are sent with no
 * value, one string value, a map of values, or as a level-achieved event.
 */
package com.rentania.utils.analytics

import android.app.Application
import android.content.Context
import kotlinx.coroutines.flow.StateFlow

interface AppsFlyerManager {
    val initState: StateFlow<Boolean>
    suspend fun init(application: Application)
    fun start(customerUserId: String, context: Context)
    fun sendEvent(context: Context, eventName: String)
    fun sendEvent(context: Context, eventName: String, eventValue: String)
    fun sendEvent(context: Context, eventName: String, eventValues: Map<String, Any>)
    fun sendLevelAchievedEvent(context: Context, level: Int)
}
