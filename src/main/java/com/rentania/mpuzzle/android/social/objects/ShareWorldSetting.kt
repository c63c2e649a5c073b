/*
 * Holds the share_world flag, mapped from JSON by Gson and Serializable.
 */
package com.rentania.mpuzzle.android.social.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ShareWorldSetting(
    @SerializedName("share_world")
    val shareWorld: Boolean
) : Serializable
