/*
 * Gson-mapped payload carrying an identifier, title, user info and share data under the JSON keys
 * in its annotations.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.social.SoShareDto
import app.social.SoUserInfoDto

class GameShareInfo(
    @SerializedName("identifier")
    private val identifier: String,
    @SerializedName("title")
    private val title: String,
    @SerializedName("userinfo")
    private val userInfo: SoUserInfoDto,
    @SerializedName("share")
    private val share: SoShareDto
)
