package com.jaldavo.sdk.internal

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Utility methods to read SDK extension versions on the API levels that provide them.
 */
object SdkVersions {
    /**
     * Returns the version of SDK extension 1000000 on API 33 and above, 0 otherwise.
     */
    fun getSdkExtensionVersion(): Int {
        // Extension 1000000 is queried only on API 33 and above; older devices report 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CurrentExtensionHolder.getExtensionVersion()
        } else {
            0
        }
    }

    /**
     * Returns the version of SDK extension 31 on API 31 and 32, 0 otherwise.
     */
    fun getSdkExtensionVersionLegacy(): Int {
        // Exactly API 31 and 32; every other level, including 33 and above, returns 0.
        return if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
            Extension31Holder.getExtensionVersion()
        } else {
            0
        }
    }

    /**
     * Each SdkExtensions call sits in a holder that initializes on first use, after its API check.
     */
    private object Extension31Holder {
        fun getExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(
                Build.VERSION_CODES.S
            )
        }
    }

    private object CurrentExtensionHolder {
        fun getExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(
                1000000
            )
        }
    }
}
