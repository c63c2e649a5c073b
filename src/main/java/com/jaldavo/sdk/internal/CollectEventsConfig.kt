/*
 * Holds collect-event settings that Gson fills from the JSON keys named in the annotations. The
 * class has a no-argument constructor, so keys absent from the JSON keep the initial values shown
 * here: an empty string, zeros, empty collections or null. Every setter is private, so no code
 * outside this class can assign the values. equals, hashCode and toString all cover the same
 * sixteen fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class CollectEventsConfig {

    @SerializedName("currentEvent")
    var currentEvent: String = ""
        private set

    @SerializedName("skinCounter")
    var skinCounter: Int = 0
        private set

    @SerializedName("durationDays")
    var durationDays: Int = 0
        private set

    @SerializedName("waitingTime")
    var waitingTime: Int = 0
        private set

    @SerializedName("periodDays")
    var periodDays: Int = 0
        private set

    /**
     * These four private fields have no accessor, so outside this class they only affect equals,
     * hashCode and toString.
     */
    @SerializedName("daysAfterChangeSkin")
    private var daysAfterChangeSkin: Int = 0

    @SerializedName("minimumPuzzles")
    private var minimumPuzzles: Int = 0

    @SerializedName("afterAmountSessions")
    private var afterAmountSessions: Int = 0

    @SerializedName("afterLevel")
    private var afterLevel: Int = 0

    @SerializedName("pointsByDifficulty")
    var pointsByDifficulty: Map<String, RotationSettings> = emptyMap()
        private set

    /**
     * Nullable with a null default, so an absent key stays null rather than empty, and callers
     * must tell null apart from an empty list.
     */
    @SerializedName("checkpointsCoinsPrizes")
    var checkpointsCoinsPrizes: List<CheckpointConfig>? = null
        private set

    @SerializedName("checkpoints")
    var checkpoints: List<CheckpointConfig>? = null
        private set

    @SerializedName("boostInApps")
    var boostInApps: List<String> = emptyList()
        private set

    @SerializedName("events")
    var events: Map<String, CollectEventConfig> = emptyMap()
        private set

    @SerializedName("shared_prizes_big_packs")
    var sharedPrizesBigPacks: List<String>? = null
        private set

    @SerializedName("shared_prizes")
    var sharedPrizes: List<String>? = null
        private set

    /**
     * Compares the fields in turn and stops at the first difference. Lists and maps compare by
     * content, so element equality rests on the equals of CheckpointConfig, RotationSettings and
     * CollectEventConfig.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CollectEventsConfig) return false
        val that = o
        if (this.currentEvent != that.currentEvent) return false
        if (skinCounter != that.skinCounter) return false
        if (durationDays != that.durationDays) return false
        if (waitingTime != that.waitingTime) return false
        if (periodDays != that.periodDays) return false
        if (daysAfterChangeSkin != that.daysAfterChangeSkin) return false
        if (minimumPuzzles != that.minimumPuzzles) return false
        if (afterAmountSessions != that.afterAmountSessions) return false
        if (afterLevel != that.afterLevel) return false
        if (this.pointsByDifficulty != that.pointsByDifficulty) return false
        if (this.checkpointsCoinsPrizes != that.checkpointsCoinsPrizes) return false
        if (this.checkpoints != that.checkpoints) return false
        if (this.boostInApps != that.boostInApps) return false
        if (this.events != that.events) return false
        if (this.sharedPrizesBigPacks != that.sharedPrizesBigPacks) return false
        if (this.sharedPrizes != that.sharedPrizes) return false
        return true
    }

    /**
     * Folds the same sixteen fields as equals with the factor 31, so configs that compare equal
     * also hash equally, and a null list adds 0. For example, if only skinCounter differs by 1,
     * the result differs by 31 to the power 14, one factor for each of the 14 fields folded after
     * it, wrapped on Int overflow.
     */
    override fun hashCode(): Int {
        var result = currentEvent.hashCode()
        result = 31 * result + skinCounter
        result = 31 * result + durationDays
        result = 31 * result + waitingTime
        result = 31 * result + periodDays
        result = 31 * result + daysAfterChangeSkin
        result = 31 * result + minimumPuzzles
        result = 31 * result + afterAmountSessions
        result = 31 * result + afterLevel
        result = 31 * result + pointsByDifficulty.hashCode()
        result = 31 * result + (checkpointsCoinsPrizes?.hashCode() ?: 0)
        result = 31 * result + (checkpoints?.hashCode() ?: 0)
        result = 31 * result + boostInApps.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + (sharedPrizesBigPacks?.hashCode() ?: 0)
        result = 31 * result + (sharedPrizes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels durationDays as duration and periodDays as period, and includes the private
        // fields, so a log line shows every value that equals compares.
        return "CollectEventsConfig(" +
            "currentEvent=$currentEvent, " +
            "skinCounter=$skinCounter, " +
            "duration=$durationDays, " +
            "waitingTime=$waitingTime, " +
            "period=$periodDays, " +
            "daysAfterChangeSkin=$daysAfterChangeSkin, " +
            "minimumPuzzles=$minimumPuzzles, " +
            "afterAmountSessions=$afterAmountSessions, " +
            "afterLevel=$afterLevel, " +
            "pointsByDifficulty=$pointsByDifficulty, " +
            "checkpointsCoinsPrizes=$checkpointsCoinsPrizes, " +
            "checkpoints=$checkpoints, " +
            "boostInApps=$boostInApps, " +
            "events=$events, " +
            "sharedPrizesBigPacks=$sharedPrizesBigPacks, " +
            "sharedPrizes=$sharedPrizes" +
            ")"
    }
}
