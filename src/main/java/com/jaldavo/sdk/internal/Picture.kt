/*
 * Serializable record of one picture: ids, position, icon and image strings, optional availability
 * date and VIP flag.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

internal data class Picture(
    val id: Long,
    val position: Int,
    val description: String,
    val icon: String,
    val image: String,
    val availableDate: Long?,
    val isVipOnly: Boolean,
    val productCode: String,
    val name: String?
) : Serializable
