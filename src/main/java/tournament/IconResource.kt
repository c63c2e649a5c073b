/*
 * Pairs a numeric icon id with its icon file, under Gson field names.
 */
package tournament

import com.google.gson.annotations.SerializedName

import java.io.File

data class IconResource(
        @SerializedName("id") val id: Int,
        @SerializedName("icon") val icon: File
)
