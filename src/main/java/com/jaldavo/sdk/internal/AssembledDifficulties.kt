/*
 * Holds a set of integer values that Gson maps from JSON object keys named by numbers, with the
 * key chosen by each field's SerializedName rather than by its Kotlin name. Seven of the values
 * have a matching Rotation partner, and the diff fields stand alone.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * The order of the fields does not follow the key numbers: kids is listed first but reads key
 * "14", and beginner reads key "0". Changing a SerializedName value changes which JSON entry fills
 * that field.
 */
data class AssembledDifficulties(
    @SerializedName("14")
    val kids: Int,
    @SerializedName("15")
    val kidsRotation: Int,
    @SerializedName("0")
    val beginner: Int,
    @SerializedName("1")
    val beginnerRotation: Int,
    @SerializedName("2")
    val advanced: Int,
    @SerializedName("3")
    val advancedRotation: Int,
    @SerializedName("4")
    val professional: Int,
    @SerializedName("5")
    val professionalRotation: Int,
    @SerializedName("6")
    val master: Int,
    @SerializedName("7")
    val masterRotation: Int,
    @SerializedName("8")
    val grandmaster: Int,
    @SerializedName("9")
    val grandmasterRotation: Int,
    @SerializedName("12")
    val diff41x49: Int,
    @SerializedName("13")
    val diff41x49Rotation: Int,
    @SerializedName("16")
    val diff4: Int,
    @SerializedName("17")
    val diff5: Int,
    @SerializedName("18")
    val diff6: Int,
    @SerializedName("19")
    val diff7: Int,
    @SerializedName("20")
    val diff8: Int,
    @SerializedName("21")
    val diff10: Int,
    @SerializedName("22")
    val diff12: Int
) {

    /**
     * Replaces the generated toString, while equals, hashCode and copy stay generated. The printed
     * prefix ends in DTO and the diff fields print as diff_4 through diff_12, so the log labels
     * differ from the property names.
     */
    override fun toString(): String {
        return "AssembledDifficultiesDTO(kids=" + kids + ", kidsRotation=" + kidsRotation +
            ", beginner=" + beginner + ", beginnerRotation=" + beginnerRotation +
            ", advanced=" + advanced + ", advancedRotation=" + advancedRotation +
            ", professional=" + professional + ", professionalRotation=" + professionalRotation +
            ", master=" + master + ", masterRotation=" + masterRotation +
            ", grandmaster=" + grandmaster + ", grandmasterRotation=" + grandmasterRotation +
            ", diff41x49=" + diff41x49 + ", diff41x49Rotation=" + diff41x49Rotation +
            ", diff_4=" + diff4 + ", diff_5=" + diff5 + ", diff_6=" + diff6 +
            ", diff_7=" + diff7 + ", diff_8=" + diff8 + ", diff_10=" + diff10 +
            ", diff_12=" + diff12 + ")"
    }

    /**
     * An empty companion object, so extension functions can be declared on
     * AssembledDifficulties.Companion and called through the class name.
     */
    companion object
}
