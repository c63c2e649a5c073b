/*
 * Gson model of a single level: its number, name, experience, icon, image, reward id and group id.
 * Setters are private, so values come only from deserialization.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class LevelDto {
    @SerializedName("number")
    var number: Int = 0
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("experience")
    var experience: Int = 0
        private set

    @SerializedName("icon")
    lateinit var icon: String
        private set

    @SerializedName("image")
    lateinit var image: String
        private set

    @SerializedName("reward_id")
    var rewardId: Int = 0
        private set

    @SerializedName("levels_group_id")
    var levelsGroupId: Int = 0
        private  set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelDto) return false

        // All seven fields must match; comparing the ints first lets most mismatches return before
        // any string comparison.
        if (number != other.number) return false
        if (name != other.name) return false
        if (experience != other.experience) return false
        if (icon != other.icon) return false
        if (image != other.image) return false
        if (rewardId != other.rewardId) return false
        if (levelsGroupId != other.levelsGroupId) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over the same seven fields equals uses, so equal levels
        // always give equal hashes.
        var result = number.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + experience.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + rewardId.hashCode()
        result = 31 * result + levelsGroupId.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels LevelDTO and groupId differ from the class and property names, so searching
        // logs for the names does not match.
        return "LevelDTO(number=$number, name=$name, experience=$experience, icon=$icon, image=$image, rewardId=$rewardId, groupId=$levelsGroupId)"
    }


}
