/*
 * Gson-mapped state of one promo action: its start condition, reward, partner app, progress and
 * timers. The derived flags read `progress`, the reward and the timers, so screens can branch
 * without parsing raw values. Equality, hashing and `toString` cover all eleven stored fields, so
 * two parsed copies of the same JSON compare equal.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PromoExtendedAction : Serializable {
    @SerializedName("app_path")
    private val appPath: String? = null

    @SerializedName("start_condition")
    val startCondition = StartCondition()

    @SerializedName("congratulation")
    val reward = PromoReward()

    @SerializedName("partner_app")
    val partnerApp: String = ""

    @SerializedName("app_icon")
    private val appIcon: String? = null

    @SerializedName("app")
    private val app: String? = null

    @SerializedName("progress")
    val progress: Int = 0

    @SerializedName("complete_condition")
    private val completeCondition: String? = null

    @SerializedName("action_id")
    val actionId: String = ""

    @SerializedName("time_to_start")
    val timeToStart: Int = 0

    @SerializedName("time_to_finish")
    val timeToFinish: Int = 0

    /**
     * `progress` acts as a percentage; for example, 50 makes this true while `isComplete` stays
     * false.
     */
    val isStarted: Boolean
        get() = progress > 0

    /**
     * Uses `>=`, so a value above 100 still counts as complete.
     */
    val isComplete: Boolean
        get() = progress >= 100

    /**
     * True only for a positive reward amount; zero or negative means no reward.
     */
    val hasReward: Boolean
        get() = reward.amount() > 0

    /**
     * Empty reward text counts as no text.
     */
    val hasRewardText: Boolean
        get() = reward.message().length > 0

    val hasTimeToFinish: Boolean
        get() = timeToFinish > 0

    val hasTimeToStart: Boolean
        get() = timeToStart > 0

    /**
     * Compares the same eleven fields that `hashCode` mixes in, which keeps equal objects on equal
     * hashes in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoExtendedAction) return false
        val that = other

        if (appPath != that.appPath) return false
        if (startCondition != that.startCondition) return false
        if (reward != that.reward) return false
        if (partnerApp != that.partnerApp) return false
        if (appIcon != that.appIcon) return false
        if (app != that.app) return false
        if (progress != that.progress) return false
        if (completeCondition != that.completeCondition) return false
        if (actionId != that.actionId) return false
        if (timeToStart != that.timeToStart) return false
        return timeToFinish == that.timeToFinish
    }

    /**
     * Folds each field into the result as `31 * result + hash`, with a null field adding 0, so the
     * field order matches `equals`.
     */
    override fun hashCode(): Int {
        var result = if (appPath != null) appPath.hashCode() else 0
        result = 31 * result + startCondition.hashCode()
        result = 31 * result + reward.hashCode()
        result = 31 * result + partnerApp.hashCode()
        result = 31 * result + if (appIcon != null) appIcon.hashCode() else 0
        result = 31 * result + if (app != null) app.hashCode() else 0
        result = 31 * result + progress.hashCode()
        result = 31 * result + if (completeCondition != null) completeCondition.hashCode() else 0
        result = 31 * result + actionId.hashCode()
        result = 31 * result + timeToStart.hashCode()
        result = 31 * result + timeToFinish.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromoExtendedAction(appPath=$appPath, startCondition=$startCondition, reward=$reward, partnerApp=$partnerApp, appIcon=$appIcon, app=$app, progress=$progress, completeCondition=$completeCondition, actionId=$actionId, timeToStart=$timeToStart, timeToFinish=$timeToFinish)"
    }
}
