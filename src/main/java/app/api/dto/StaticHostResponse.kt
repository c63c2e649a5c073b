/*
 * Gson model of a reply that holds a list of host strings under the JSON key "hosts".
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class StaticHostResponse(@SerializedName("hosts") val hosts: List<String>) : BaseResponse()
