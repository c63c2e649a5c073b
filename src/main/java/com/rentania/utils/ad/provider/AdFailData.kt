/*
 * Holds an ad failure's network name, which may be null, and its numeric code.
 */
package com.rentania.utils.ad.provider

data class AdFailData(
    val network: String?,
    val failCode: Int
)
