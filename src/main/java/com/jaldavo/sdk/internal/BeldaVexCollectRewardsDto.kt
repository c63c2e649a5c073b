/*
 * Gson mapping for a collect-rewards response. It holds optional coin and magnet counts, a
 * multiplier kept as text, several optional lists of reward items, and a required total.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Only total is non-nullable and has no default, so code that builds this directly must pass a
 * total.
 */
data class BeldaVexCollectRewardsDto(
    @SerializedName("coins") val coins: Int? = null,
    @SerializedName("magnets") val magnets: Int? = null,
    @SerializedName("multiplier") val multiplier: String? = null,
    @SerializedName("images") val images: List<AvatarDto>? = null,
    @SerializedName("products") val products: List<Product>? = null,
    @SerializedName("sounds") val sounds: List<FrameDto>? = null,
    @SerializedName("backgrounds") val backgrounds: List<BackgroundDto>? = null,
    @SerializedName("avatars") val avatars: List<String>? = null,
    @SerializedName("avatars_frames") val avatarsFrames: List<String>? = null,
    @SerializedName("total") val total: BeldaVexRewardsTotalDto
)
