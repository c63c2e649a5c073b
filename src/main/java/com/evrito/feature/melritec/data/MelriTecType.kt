/*
 * Lists the puzzle kinds, serialized by the lowercase names image and picture instead of the
 * constant names.
 */
package com.evrito.feature.melritec.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MelriTecType {
    @SerialName("image")
    IMAGE,
    @SerialName("picture")
    PICTURE
}
