/*
 * Parameter holder that wraps an optional StartConditionsConfig under the JSON key config.
 */
package app.api.dto

import app.config.StartConditionsConfig
import com.google.gson.annotations.SerializedName

data class RewardOnCheckpointParams(
	@SerializedName("config") val config: StartConditionsConfig?
)
