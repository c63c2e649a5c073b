/*
 * Holds the current session's server configuration and serves the SDK's stored settings.
 * updateConfiguration copies the COPPA and GDPR flags and the forced-caching flag into in-memory
 * fields, then persists the whole configuration through sharedPreferencesUtility. Most getters
 * read through to sharedPreferencesUtility on every access, so they return whatever was last
 * stored. coppaApplies, gdprApplies and cachedAdForce come only from the in-memory fields, so they
 * keep their defaults (false, null, false) until updateConfiguration runs on this instance.
 */
package com.evtavio.sdk.repositories

import com.evtavio.sdk.data.responses.AdCache
import com.evtavio.sdk.data.responses.FrequencyCapConfig
import com.evtavio.sdk.data.responses.SessionAdUnitConfig
import com.evtavio.sdk.data.responses.SessionConfiguration
import com.evtavio.sdk.utility.ApplicationUtility
import com.evtavio.sdk.utility.SharedPreferencesUtility

class SessionRepository(private val sharedPreferencesUtility: SharedPreferencesUtility) {
    /**
     * Placeholder that AdRequestBuilder sends as the session id until some caller assigns a real
     * one.
     */
    var sessionId: String = "SESSION_ID_NOT_AVAILABLE"
    private var serverCoppaApplies = false
    /**
     * Null means the server gave no GDPR answer, and AdRequestBuilder then uses the regulatory
     * service's value instead.
     */
    private var serverGdpr: Boolean? = null

    /**
     * Volatile so that a write in updateConfiguration is seen by threads that later read
     * cachedAdForce.
     */
    @Volatile
    private var sessionForcedCaching = false

    fun revertToDefaultConfigurationForCriticalValues() =
        sharedPreferencesUtility.revertToDefaultConfigurationForCriticalValues()

    fun updateConfiguration(newConfig: SessionConfiguration) {
        serverCoppaApplies = newConfig.regs.coppaApplies
        serverGdpr = newConfig.regs.gdprApplies
        // A missing adCache or a null force both give false; only an explicit true turns forced
        // caching on.
        sessionForcedCaching = newConfig.adCache?.force == true
        // After this call, the read-through getters below return values from this stored
        // configuration.
        sharedPreferencesUtility.setSessionConfiguration(newConfig)
    }

    val omImpressionDelay: Int
        get() = sharedPreferencesUtility.omImpressionDelay

    val frequencyCap: FrequencyCapConfig
        get() = sharedPreferencesUtility.frequencyCap

    val adUnits: List<SessionAdUnitConfig>
        get() = sharedPreferencesUtility.adUnits

    val adCache: AdCache?
        get() = sharedPreferencesUtility.adCache

    val cachedAdForce: Boolean
        get() = sessionForcedCaching

    val trackingURL: String
        get() = sharedPreferencesUtility.trackingURL

    /**
     * The stored URL is split again on every access: the first part of the pair is the base and
     * the second is the path.
     */
    val baseTrackingURL: String
        get() = ApplicationUtility.splitURL(sharedPreferencesUtility.trackingURL).first

    val pathTrackingURL: String
        get() = ApplicationUtility.splitURL(sharedPreferencesUtility.trackingURL).second

    val nonTrackingURL: String
        get() = sharedPreferencesUtility.nonTrackingURL

    val baseNonTrackingURL: String
        get() = ApplicationUtility.splitURL(sharedPreferencesUtility.nonTrackingURL).first

    val pathNonTrackingURL: String
        get() = ApplicationUtility.splitURL(sharedPreferencesUtility.nonTrackingURL).second

    val adReportURL: String
        get() = sharedPreferencesUtility.adReportURL

    val errorURL: String
        get() = sharedPreferencesUtility.errorURL

    val unmuteNoticeLabel: String
        get() = sharedPreferencesUtility.unmuteNoticeLabel

    val raiseVolumeNoticeLabel: String
        get() = sharedPreferencesUtility.raiseVolumeNoticeLabel

    val raiseVolumeButtonLabel: String
        get() = sharedPreferencesUtility.raiseVolumeButtonLabel

    val requestTimeout: Int
        get() = sharedPreferencesUtility.requestTimeout

    val closeAdButtonLabel: String
        get() = sharedPreferencesUtility.closeAdButtonLabel

    val reportAdButtonLabel: String
        get() = sharedPreferencesUtility.reportAdButtonLabel

    val headers: Map<String, String>
        get() {
            return sharedPreferencesUtility.headers
        }

    /**
     * Stays false until a configuration arrives; AdRequestBuilder ORs it with the regulatory
     * service's flag.
     */
    val coppaApplies: Boolean
        get() = serverCoppaApplies

    val gdprApplies: Boolean?
        get() = serverGdpr
}
