/*
 * Models ad failures as a closed set of cases, each passing a numeric code and a message up to the
 * base class, so callers can read code and message without matching on the case. Most cases fix
 * their message and default their code, so a bare call such as Timeout() yields code 8013 and
 * message "Timeout".
 */
package io.oblatec.internal.banner

/**
 * Sealed class for type-safe error handling in ad operations
 */
internal sealed class AdError2(
    val code: Int,
    val message: String
) {
    /**
     * Carries any code and text; the mapper falls back to it for codes that have no named case.
     */
    data class Custom(
        val errorCode: Int,
        val errorMessage: String
    ) : AdError2(errorCode, errorMessage)

    data class LoadAfterRelease(
        val errorCode: Int = 8006
    ) : AdError2(errorCode, "Load called after released")

    data class NoError(
        val errorCode: Int = 0
    ) : AdError2(errorCode, "Unknown error")

    data class NetworkNotAvailable(
        val errorCode: Int = 8054
    ) : AdError2(errorCode, "Network not available")

    data class NoAds(
        val errorCode: Int = 8010
    ) : AdError2(errorCode, "No ads")

    data class NoInventory(
        val errorCode: Int = 8004
    ) : AdError2(errorCode, "No ad inventory")

    data class NoSuitableAdSize(
        val errorCode: Int = 8011
    ) : AdError2(errorCode, "No suitable ad size")

    data class Timeout(
        val errorCode: Int = 8013
    ) : AdError2(errorCode, "Timeout")

    data class Unknown(
        val errorCode: Int = 8003
    ) : AdError2(errorCode, "Unknown")

    data class UnknownHost(
        val errorCode: Int = 8001
    ) : AdError2(errorCode, "Unknown host")

    data class ViewSizeNotSet(
        val errorCode: Int = 8012
    ) : AdError2(errorCode, "Ad size not set")
}
