/*
 * Holds a Gson-parsed response with an action count and a nested start condition, extending
 * BaseResponse.
 */
package app.promo

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

data class LanviTecSettingsResponse(@SerializedName("action_counts") val actionsCount: Int,
                                      @SerializedName("condition_start") val startCondition: LanviTecStartCondition): BaseResponse()
