package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Модель проекта, рекламируемого для этой игры
 */
internal data class LanviTecStaticProjectDto(
    @SerializedName("bundle_id")
    val bundleId: String,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("link")
    val link: String,
    @SerializedName("banner")
    val banner: String,
    @SerializedName("app_id")
    val appId: String
)
