/*
 * Gson-mapped config holding a skin id, a list of image ids and, per string key, a list of
 * RewardConfig type/value pairs. Setters are private, so other code only reads the values Gson
 * fills in.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class DailyBonusConfig {
    /**
     * Stays 0 when the key is missing, because Gson builds the object through its no-arg
     * constructor.
     */
    @SerializedName("skinId")
    var skinId:Int = 0
        private set
    /**
     * If imageIds or rewards is absent or null in the JSON, reading it throws, and so do equals,
     * hashCode and toString, which read every field.
     */
    @SerializedName("imageIds")
    lateinit var imageIds: List<Long>
        private set
    @SerializedName("rewards")
    lateinit var rewards: Map<String, List<RewardConfig>>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyBonusConfig) return false
        if (skinId != other.skinId) return false
        if (imageIds != other.imageIds) return false
        if (rewards != other.rewards) return false
        return true
    }

    override fun hashCode(): Int =
        (skinId.hashCode() * 31 + imageIds.hashCode()) * 31 + rewards.hashCode()

    override fun toString(): String =
        "DailyBonusConfig(skinId=$skinId, imageIds=$imageIds, rewards=$rewards)"

    class RewardConfig {
        @SerializedName("type")
        lateinit var type: String
            private set
        @SerializedName("value")
        var value: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RewardConfig) return false
            if (type != other.type) return false
            return value == other.value
        }

        override fun hashCode(): Int = type.hashCode() * 31 + value.hashCode()

        override fun toString(): String = "RewardConfig(type=$type, value=$value)"
    }
}
