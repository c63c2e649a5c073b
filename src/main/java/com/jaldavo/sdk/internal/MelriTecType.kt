/*
 * Two serializable values with lowercase wire names, "image" and "picture", under a fixed serial
 * class name.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evrito.feature.melritec.data.MelriTecType")
enum class MelriTecType {
    @SerialName("image")
    IMAGE,

    @SerialName("picture")
    PICTURE
}
