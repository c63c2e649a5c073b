/*
 * Describes one promo action that Gson parses and that can be passed around as Serializable, with
 * a reward, a start condition, progress and two timers. The helper checks read state from simple
 * thresholds: progress of 100 or more counts as complete, and positive timers mark the action as
 * viewed or started.
 */
package app.promo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoExtendedAction(@SerializedName("app_path") val appPath: String? = null,
                               @SerializedName("start_condition") val startCondition: PromoStartCondition,
                               @SerializedName("congratulation") val reward: PromoActionReward,
                               @SerializedName("partner_app") val partnerApp: String,
                               @SerializedName("app_icon") val appIcon: String? = null,
                               @SerializedName("app") val app: String? = null,
                               @SerializedName("progress") val progress: Int = 0,
                               @SerializedName("complete_condition") val completeCondition: String? = null,
                               @SerializedName("action_id") val actionId: String,
                               @SerializedName("time_to_start") val timeToStart: Int = 0,
                               @SerializedName("time_to_finish") val timeToFinish: Int = 0): Serializable {

    /**
     * Zero or negative coins mean there is no coin reward.
     */
    fun hasCoinsReward(): Boolean = reward.coins > 0

    fun hasPackReward(): Boolean = reward.packageCode.isNotEmpty()

    /**
     * The two progress checks overlap, so progress 100 makes both isCompleted and isInProgress
     * true.
     */
    fun isCompleted(): Boolean = progress >= 100

    fun isInProgress(): Boolean = progress > 0

    /**
     * A positive timeToFinish counts as started, while zero, the default, means not started.
     */
    fun isStarted(): Boolean = timeToFinish > 0

    /**
     * This reads only timeToStart, so an action can count as started without counting as viewed.
     */
    fun isViewed(): Boolean = timeToStart > 0
}
