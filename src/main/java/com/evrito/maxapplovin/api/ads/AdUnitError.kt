/*
 * Carries a load or display failure with its numeric code and message.
 */
package com.evrito.maxapplovin.api.ads

data class AdUnitError(
    val type: AdUnitErrorType,
    val code: Int,
    val message: String
)
