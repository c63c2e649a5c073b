package ads.sdkversion

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Provides Ad Extension Version numbers
 */
internal object AdServicesVersions {

    /**
     * @return ad services extension version number which indicates the API surface that
     * the Ad Services module exposes, or 0 if the device has an extension version
     * of 0 or the device does not include the Ad Services module.
     */
    fun adServicesVersion(): Int {
        // The Ad Services extension id is queried only on T and above. Older levels report 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AdServicesVersionHolder.getAdServicesVersion()
        } else {
            0
        }
    }

    /**
     * @return S-Extension version number which indicates the API surface that
     * the Ad Services module exposes, or 0 if the device has an extension version
     * of 0 or the device does not include the S-extension of the Ad Services module.
     */
    fun extServicesVersionS(): Int {
        // Only S and S_V2 report the S extension. Every other level, T and later included, returns
        // 0.
        return when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.S,
            Build.VERSION_CODES.S_V2,
            -> ExtServicesVersionHolder.getAdExtServicesVersionS()
            else -> 0
        }
    }

    /**
     * Each holder is reached only after its API-level check has passed.
     */
    private object AdServicesVersionHolder {
        // 1000000 is the Ad Services extension id
        fun getAdServicesVersion(): Int =
            SdkExtensions.getExtensionVersion(1000000)
    }

    /**
     * Passing the S API level as the id reads the S extension version.
     */
    private object ExtServicesVersionHolder {
        fun getAdExtServicesVersionS(): Int =
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
    }
}
