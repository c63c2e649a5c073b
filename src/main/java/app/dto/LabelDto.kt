/*
 * Gson-decoded label with a Long id, a name, background and text colour strings, and an integer
 * draw type.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class LabelDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("bg_color") val bgColor: String,
    @SerializedName("text_color") val textColor: String,
    @SerializedName("draw_type") val drawType: Int,
)
