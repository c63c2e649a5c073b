/*
 * Declares the ad-impression analytics contract: a configuration is supplied first, then
 * impression events with optional revenue fields are pushed, and a geo-IP lookup may return null.
 * Configurations is immutable and can only be created through its Builder, whose mutable fields
 * are copied into a new instance on each build call.
 */
package com.rentania.utils.ad.inga

import com.evrito.api.ingaserver.IngaGeoIP

interface IngaAnalytics {

    fun configurations(configurations: Configurations)

    suspend fun getGeoIp(): IngaGeoIP?

    fun pushEvent(
            adunitName: String?,
            adunitType: String?,
            networkName: String?,
            currency: String?,
            publisherRevenue: Double?,
            precision: String?,
            encryptedCpm: String?
    )

    /**
     * The private constructor makes Builder.build the only way to get an instance.
     */
    class Configurations private constructor(
            val appId: String?,
            val testUser: Boolean,
            val platform: String?,
            val version: String?,
            val appsflyerId: String?,
            val deviceId: String?,
            val userId: String?,
            val globalId: String?
    ) {
        // Every string field starts as null and testUser starts as true, so build on a fresh
        // Builder yields a test configuration with no identifiers.
        data class Builder(
                var appId: String? = null,
                var testUser: Boolean = true,
                var platform: String? = null,
                var version: String? = null,
                var appsflyerId: String? = null,
                var deviceId: String? = null,
                var userId: String? = null,
                var globalId: String? = null
        ) {
            fun appId(value: String) = apply { this.appId = value }
            fun testUser(value: Boolean) = apply { this.testUser = value }
            fun platform(value: String) = apply { this.platform = value }
            fun version(value: String) = apply { this.version = value }
            /**
             * appsflyerId is the only setter that accepts null, so it can clear a value set
             * earlier.
             */
            fun appsflyerId(value: String?) = apply { this.appsflyerId = value }
            fun deviceId(value: String) = apply { this.deviceId = value }
            fun userId(value: String) = apply { this.userId = value }
            fun globalId(value: String) = apply { this.globalId = value }
            /**
             * Each call creates a new snapshot, so changing the builder afterwards does not affect
             * configurations already built.
             */
            fun build() = Configurations(appId, testUser, platform, version, appsflyerId, deviceId, userId, globalId)
        }
    }
}
