/*
 * Gson model of a levels reply that adds a revision and nullable lists of levels, groups and
 * rewards to the StatusResponse base. Equality, hashing and toString use only these four fields,
 * so inherited fields do not affect them.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.api.dto.RewardDto

class LevelsResponse : StatusResponse() {
    @SerializedName("revision")
    var revision: Long = 0
        private set

    @SerializedName("levels")
    var levels: List<LevelDto>? = null
        private set

    @SerializedName("levels_groups")
    var groups: List<GroupDto>? = null
        private set

    @SerializedName("levels_rewards")
    var rewards: List<RewardDto>? = null
        private set

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check means a subclass instance holding the same four values also compares equal.
        if (other !is LevelsResponse) return false

        if (revision != other.revision) return false
        // List equality is element by element, and two null lists count as equal.
        if (levels != other.levels) return false
        if (groups != other.groups) return false
        if (rewards != other.rewards) return false

        return true
    }

    @Override
    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash; a null list adds 0, which stays consistent with
        // equals treating two nulls as equal.
        var result = revision.hashCode()
        result = 31 * result + (levels?.hashCode() ?: 0)
        result = 31 * result + (groups?.hashCode() ?: 0)
        result = 31 * result + (rewards?.hashCode() ?: 0)
        return result
    }

    @Override
    override fun toString(): String {
        return "LevelsResponse(revision=$revision, levels=$levels, groups=$groups, rewards=$rewards)"
    }
}
