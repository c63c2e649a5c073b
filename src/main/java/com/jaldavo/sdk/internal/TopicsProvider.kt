/*
 * Abstract topics source with a factory that chooses an implementation by SDK extension level.
 * Checks run highest first, so the first match wins: extension 11 or above, 5 to 10, exactly 4,
 * then legacy level 11 or above or 9 to 10, both loaded through ManagerLoader. Anything else
 * returns null.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.content.Context

abstract class TopicsProvider {

    abstract suspend fun fetchTopics(request: GetTopicsRequest): TopicsResponse?

    companion object Factory {
        @SuppressLint("NewApi", "ClassVerificationFailure")
        fun create(context: Context): TopicsProvider? {
            return if (SdkVersions.sdkExtensionVersion >= 11) {
                SdkExtension11Source(context)
            } else if (SdkVersions.sdkExtensionVersion >= 5) {
                SdkExtension5Source(context)
            } else if (SdkVersions.sdkExtensionVersion == 4) {
                SdkExtension4Source(context)
            } else if (SdkVersions.sdkExtensionVersionLegacy >= 11) {
                ManagerLoader.load(context, "TopicsManager") {
                    TopicsSource(context)
                }
            } else if (SdkVersions.sdkExtensionVersionLegacy >= 9) {
                ManagerLoader.load(context, "TopicsManager") {
                    LegacyTopicsSource(context)
                }
            } else {
                null
            }
        }
    }
}
