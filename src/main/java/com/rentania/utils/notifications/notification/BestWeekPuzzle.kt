/*
 * Gson maps the image and userAvatar JSON keys into these fields, and either may be null.
 */
package com.rentania.utils.notifications.notification

import com.google.gson.annotations.SerializedName

data class BestWeekPuzzle(
    @SerializedName(value = "image")
    val image: String?,
    @SerializedName(value = "userAvatar")
    val userAvatar: String?
)
