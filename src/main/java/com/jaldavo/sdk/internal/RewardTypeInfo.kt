/*
 * Wraps a RewardLocation as Serializable and exposes its value as a name.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import ads.RewardLocation

class RewardTypeInfo(private val location: RewardLocation) : Serializable {

    fun getLocationName(): String = location.value
}
