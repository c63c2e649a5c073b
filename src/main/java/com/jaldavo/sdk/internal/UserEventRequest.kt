/*
 * Request body that Gson serialises under the snake_case keys shown, with src holding a ShareScope
 * and userinfo a nested SoUserInfoDto. It overrides no equals, so instances compare by identity.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.social.ShareScope
import app.social.SoUserInfoDto

internal class UserEventRequest(
    @SerializedName("identifier") private val identifier: String,
    @SerializedName("user_id") private val userId: String,
    @SerializedName("src") private val srcType: ShareScope,
    @SerializedName("comment") private val comment: String,
    @SerializedName("local_hash") private val localHash: String,
    @SerializedName("userinfo") private val userInfoDto: SoUserInfoDto,
    @SerializedName("network") private val network: String,
)
