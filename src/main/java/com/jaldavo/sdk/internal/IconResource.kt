/*
 * Holds a resource id and an icon file, which Gson maps from the JSON keys id and icon.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.File

data class IconResource(

    @SerializedName(value = "id")
    val resourceId: Int,

    @SerializedName(value = "icon")
    val iconFile: File,

    ) {

    override fun toString(): String = "IconResource(id=$resourceId, icon=$iconFile)"
}
