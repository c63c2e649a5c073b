/*
 * Gson-mapped root of a pieces atlas JSON: freeform flag plus pages.
 */
package app.atlas

import com.google.gson.annotations.SerializedName

data class Atlas(
    @SerializedName("freeform") val freeform: Boolean,
    @SerializedName("pages") val pages: List<Page>
)
