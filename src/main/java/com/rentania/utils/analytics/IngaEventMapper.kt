/*
 * Turns stored analytics entities into the upload request. mapEventsList fills one
 * AnalyticsEventList header with app, partner, build, market, device, AppsFlyer and session
 * fields. It then maps each entity to a server event carrying a signature from signEvent, with its
 * parameters copied by name and value. push in EvritoAnalyticsManager calls it once per batch.
 */
package com.rentania.utils.analytics

import android.os.Build
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.utils.AppInfo
import com.rentania.utils.HashUtils
import com.evrito.api.ingaserver.AnalyticsEvent
import com.evrito.api.ingaserver.AnalyticsEventList
import com.evrito.api.ingaserver.AnalyticsEventParameter
import app.analytics3.AnalyticsEvent as AnalyticsEventEntity
import java.util.ArrayList
import java.util.Calendar

object IngaEventMapper {
    /**
     * Concatenates the fields in this fixed order with no separators, treating a null deviceId as
     * empty. It appends a fixed key and returns the MD5. Because fields run together, changing any
     * value or the order changes the hash.
     */
    private fun signEvent(
        appId: String,
        platform: String,
        version: String,
        eventBuildVersionCode: Int,
        appsflyerId: String,
        deviceId: String?,
        eventId: String,
        eventType: String,
        eventTime: String
    ): String {
        val secretKey = "SECRET_KEY_PLACEHOLDER"
        val sb = StringBuilder()
        sb.append(appId)
        sb.append(platform)
        sb.append(version)
        sb.append(eventBuildVersionCode)
        sb.append(appsflyerId)
        sb.append(deviceId ?: "")
        sb.append(eventId)
        sb.append(eventType)
        sb.append(eventTime)
        sb.append(secretKey)
        return HashUtils.md5(sb.toString())
    }

    /**
     * Header fields are computed once per batch; time, build version and signature once per event.
     */
    @JvmStatic
    fun mapEventsList(
        list: List<AnalyticsEventEntity>,
        sessionId: String,
        appsflyerId: String,
        deviceId: String?,
        globalId: String?,
        loginData: LoginDataStorage
    ): AnalyticsEventList {
        // Fallback build version for events stored without one.
        val buildVersionName = AppInfo.getBuildVersionName()
        val APP_ID = "mpuzzle"
        val PARTNER_ID = "googleplay"
        val marketIdKey = loginData.marketIdKey

        val deviceModel = Build.MANUFACTURER + " " + Build.MODEL
        // Built as a string and converted back to Long for the header.
        val currentTime = Calendar.getInstance().timeInMillis.toString()
        val osVersion = Build.VERSION.RELEASE
        // Scaled by 1000 from seconds to milliseconds, e.g. 1500 becomes 1500000.
        val registrationTime = loginData.registrationTime * 1000
        // The header always reports 0; each event still carries its own subscriber value.
        val subscriberStatus = 0

        val eventList = AnalyticsEventList(
            APP_ID,
            PARTNER_ID,
            buildVersionName,
            marketIdKey,
            deviceId,
            globalId,
            appsflyerId,
            registrationTime,
            subscriberStatus,
            deviceModel,
            osVersion,
            currentTime.toLong(),
            sessionId
        )

        val mappedEvents = ArrayList<AnalyticsEvent>()
        for (event in list) {
            val name = event.name
            val time = event.time
            // A missing time becomes 0, and that 0 is both sent and signed.
            val longTime = time?.toLong() ?: 0L
            val eventId = event.eventId
            val buildVersion = event.buildVersion ?: buildVersionName
            val buildVersionCode = event.buildVersionCode

            // eventId and name must be set on every entity; a null one throws at the !! and no
            // request is built for the batch. The signed time string is the same longTime placed
            // in the event.
            val sigature = signEvent(
                APP_ID,
                PARTNER_ID,
                buildVersion,
                buildVersionCode,
                appsflyerId,
                deviceId,
                eventId!!,
                name!!,
                longTime.toString()
            )
            val subscriber = event.subscriber
            val sessionID = event.sessionID
            val parameters = event.params
            // Entities without parameters map to null, not to an empty list.
            val eventParameters = if (parameters != null) {
                val parameterList: MutableList<AnalyticsEventParameter> =
                    java.util.ArrayList<AnalyticsEventParameter>()
                for (parameter in parameters) {
                    val name2 = parameter.name
                    val stringValue = parameter.value
                    parameterList.add(AnalyticsEventParameter(name2, stringValue))
                }
                parameterList
            } else {
                null
            }

            mappedEvents.add(
                AnalyticsEvent(
                    eventId,
                    name,
                    longTime,
                    sigature,
                    subscriber,
                    sessionID,
                    eventParameters,
                    buildVersion,
                    buildVersionCode
                )
            )
        }

        eventList.events = mappedEvents
        return eventList
    }
}
