/*
 * Maps a JSON object that has numeric string keys to named integer counts.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class AssembledDifficultiesDTO(
    @SerializedName("14") val kids: Int,
    @SerializedName("15") val kidsRotation: Int,
    @SerializedName("0") val beginner: Int,
    @SerializedName("1") val beginnerRotation: Int,
    @SerializedName("2") val advanced: Int,
    @SerializedName("3") val advancedRotation: Int,
    @SerializedName("4") val professional: Int,
    @SerializedName("5") val professionalRotation: Int,
    @SerializedName("6") val master: Int,
    @SerializedName("7") val masterRotation: Int,
    @SerializedName("8") val grandmaster: Int,
    @SerializedName("9") val grandmasterRotation: Int,
    @SerializedName("12") val diff41x49: Int,
    @SerializedName("13") val diff41x49Rotation: Int,
    @SerializedName("16") val diff_4: Int,
    @SerializedName("17") val diff_5: Int,
    @SerializedName("18") val diff_6: Int,
    @SerializedName("19") val diff_7: Int,
    @SerializedName("20") val diff_8: Int,
    @SerializedName("21") val diff_10: Int,
    @SerializedName("22") val diff_12: Int
) {
    /**
     * The empty companion lets companion extension functions be declared in other files.
     */
    companion object {}
}
