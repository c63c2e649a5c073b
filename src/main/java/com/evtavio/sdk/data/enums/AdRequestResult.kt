package com.evtavio.sdk.data.enums

/**
 * This is the outcome of an ad request, and FINISHED also appears here. Entry order fixes the
 * ordinals, so reordering changes ordinal and compareTo results.
 */
enum class AdRequestResult {

    UNKNOWN,

    /**
     * Ad played in full
     */
    FINISHED,

    /**
     * Ad request succeeded but there are no ads to be shown at this point
     */
    NO_AD_AVAILABLE,

    /**
     * frequency of placement's ads exceeded
     */
    FREQUENCY_CAP_REACHED,

    /**
     * ad request failed because of local issues (incorrect adUnit -> start with utm_source, length < 10). check hasError in parameter - it has error code & message returned in case of failed or invalid ad request
     */
    INVALID_AD_UNIT,

    /**
     * ad request failed because adUnitId doesn't exist - check your adUnit inside code &  Evtavio dashboard
     */
    AD_UNIT_NOT_FOUND,

    /**
     * This value and SKIPPABLE_REQUEST_VOLUME_NOT_AUDIBLE carry no description, unlike their
     * neighbours.
     */
    DEVICE_NOT_AUDIBLE,

    /**
     * ad request failed because of errors server side or incorrect api_key
     */
    FAILED,

    SKIPPABLE_REQUEST_VOLUME_NOT_AUDIBLE
}
