/*
 * Reads a single Long from the JSON key time, next to the BaseResponse fields.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class UnixtimeResponse(

    @SerializedName("time")
    val time: Long

) : BaseResponse() {

    override fun toString(): String {
        return "UnixtimeResponse(time=$time)"
    }

}
