/*
 * Gson-mapped comment record pairing user_id and network with owner_user_id and owner_network,
 * plus identifiers, a Long time, the comment text and nested user info.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Only index is declared nullable, yet Gson leaves any field null when its key is absent.
 */
data class SoCommentDto(
    @SerializedName("local_hash") val localHash: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("network") val network: String,
    @SerializedName("index") val index: Int?,
    @SerializedName("identifier") val identifier: String,
    @SerializedName("src") val src: String,
    @SerializedName("owner_user_id") val ownerUserId: String,
    @SerializedName("owner_network") val ownerNetwork: String,
    @SerializedName("time") val time: Long,
    @SerializedName("comment") val comment: String,
    @SerializedName("userinfo") val userInfo: UserInfoDto
)
