/*
 * Declares the ad analytics contract: applying a Configurations snapshot, reporting one ad revenue
 * event from its fields, and a suspending fetch that yields GeoIpInfo or null. Configurations has
 * a private constructor, so its values come only from Builder.build, which copies the builder's
 * current fields into an object whose properties cannot be reassigned.
 */
package com.jaldavo.sdk.internal

public interface AdAnalyticsService {
    public fun configure(configurations: Configurations)

    public fun reportAdRevenue(
        adunitName: String?,
        adunitType: String?,
        networkName: String?,
        currency: String?,
        publisherRevenue: Double?,
        precision: String?,
        encryptedCpm: String?,
    )
    public suspend fun fetchConfigurations() : GeoIpInfo?

    public class Configurations private constructor(
        public val appId: String?,
        public val testUser: Boolean,
        public val platform: String?,
        public val version: String?,
        public val appsflyerId: String?,
        public val deviceId: String?,
        public val userId: String?,
        public val globalId: String?,
    ) {

        // testUser starts as true, so a built Configurations marks a test user unless
        // setTestUser(false) is called; userId and globalId have no setters and stay null unless
        // passed to this constructor.
        public data class Builder(
            private var appId: String? = null,
            private var testUser: Boolean = true,
            private var platform: String? = null,
            private var version: String? = null,
            private var appsflyerId: String? = null,
            private var deviceId: String? = null,
            private var userId: String? = null,
            private var globalId: String? = null,
        ) {

            public fun setAppId(value: String): Builder {
                this.appId = value
                return this
            }

            public fun setTestUser(value: Boolean): Builder {
                this.testUser = value
                return this
            }

            public fun setPlatform(value: String): Builder {
                this.platform = value
                return this
            }

            public fun setVersion(value: String): Builder {
                this.version = value
                return this
            }

            /**
             * Unlike the other setters this accepts null, so it can clear an id set earlier.
             */
            public fun setAppsflyerId(value: String?): Builder {
                this.appsflyerId = value
                return this
            }

            public fun setDeviceId(value: String): Builder {
                this.deviceId = value
                return this
            }

            /**
             * Later setter calls do not change a Configurations already built, so one builder can
             * produce several snapshots.
             */
            public fun build(): Configurations = Configurations(
                appId = appId,
                testUser = testUser,
                platform = platform,
                version = version,
                appsflyerId = appsflyerId,
                deviceId = deviceId,
                userId = userId,
                globalId = globalId,
            )
        }
    }
}
