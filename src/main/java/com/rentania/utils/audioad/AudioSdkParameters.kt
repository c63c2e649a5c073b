/*
 * Holds the app key and placement mapped from config for one audio SDK.
 */
package com.rentania.utils.audioad

data class AudioSdkParameters(
    val appKey: String,
    val placement: String
)
