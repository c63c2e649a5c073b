/*
 * Maps flowName to the lowercase JSON key flowname for Gson.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class WithoutPopupsParams(

    @SerializedName("flowname")
    val flowName: String

) {

    override fun toString(): String {
        return "WithoutPopupsParams(flowName=$flowName)"
    }

}
