/*
 * Describes an events configuration as plain Gson-bound classes. The top level maps string keys to
 * EventConfig objects, each event holds reward, step, sound and starting-item data, and each step
 * in turn lists puzzles. Gson creates every class through its implicit no-argument constructor and
 * fills the annotated fields by reflection, bypassing the private setters. Every class here
 * defines equals, hashCode and toString over all of its fields. Two configs therefore compare
 * equal only when their whole trees match, with lists compared element by element in order.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Equality and hashing delegate entirely to the events map. Map equality ignores key order but
 * compares each value with EventConfig.equals.
 */
internal class SollaVexConfig {

    /**
     * If the JSON lacks an events key or sets it to null, reading events throws
     * UninitializedPropertyAccessException. Calling equals, hashCode or toString throws the same
     * way.
     */
    @SerializedName("events")
    lateinit var events: Map<String, EventConfig>
        /**
         * The private setter stops Kotlin callers from reassigning the map, while Gson still
         * writes the backing field directly.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SollaVexConfig) return false

        if (events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        return events.hashCode()
    }

    override fun toString(): String {
        return "SollaVexConfig(events=$events)"
    }

    /**
     * Declared as a nested class rather than an inner one, so Gson can create it without an
     * enclosing SollaVexConfig instance.
     */
    internal class EventConfig {

        /**
         * Primitive fields keep their initializer values when a key is missing, because the
         * no-argument constructor runs first. enabled stays false, and id, priority, skinId,
         * duration and waitingTime stay 0.
         */
        @SerializedName("isEnabled")
        private var enabled = false

        @SerializedName("id")
        private var id = 0

        @SerializedName("priority")
        private var priority = 0

        /**
         * The non-null lateinit fields here must all be present in the JSON: name, startDate,
         * productCode, rewards, initialItems, steps and sounds. equals, hashCode and toString read
         * every one of them and throw if any is left unset.
         */
        @SerializedName("name")
        private lateinit var name: String

        @SerializedName("startDate")
        lateinit var startDate: String
            private set

        /**
         * The only nullable field of EventConfig. An absent or null endDate stays null, hashes as
         * 0, and compares equal to another null endDate.
         */
        @SerializedName("endDate")
        private var endDate: String? = null

        @SerializedName("skinId")
        var skinId = 0
            private set

        @SerializedName("duration")
        var duration: Long = 0
            private set

        @SerializedName("waitingTime")
        var waitingTime: Long = 0
            private set

        @SerializedName("productCode")
        lateinit var productCode: String
            private set

        @SerializedName("rewards")
        lateinit var rewards: List<RewardConfig>
            private set

        @SerializedName("initialItems")
        lateinit var initialItems: List<String>
            private set

        @SerializedName("steps")
        lateinit var steps: List<StepConfig>
            private set

        @SerializedName("sounds")
        lateinit var sounds: SoundsConfig
            private set

        /**
         * Checks fields in declaration order and stops at the first mismatch. Lists compare
         * element by element in order, so the same rewards listed in a different order make two
         * events unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventConfig) return false

            if (enabled != other.enabled) return false
            if (id != other.id) return false
            if (priority != other.priority) return false
            if (name != other.name) return false
            if (startDate != other.startDate) return false
            if (endDate != other.endDate) return false
            if (skinId != other.skinId) return false
            if (duration != other.duration) return false
            if (waitingTime != other.waitingTime) return false
            if (productCode != other.productCode) return false
            if (rewards != other.rewards) return false
            if (initialItems != other.initialItems) return false
            if (steps != other.steps) return false
            if (sounds != other.sounds) return false

            return true
        }

        /**
         * Folds each field into the running result as result = 31 * result + field hash, in the
         * same order that equals checks them. For example, with enabled false (Boolean hash 1237)
         * and id 5, the second step yields 31 * 1237 + 5 = 38352.
         */
        override fun hashCode(): Int {
            var result = enabled.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + priority.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + startDate.hashCode()
            result = 31 * result + (endDate?.hashCode() ?: 0)
            result = 31 * result + skinId.hashCode()
            result = 31 * result + duration.hashCode()
            result = 31 * result + waitingTime.hashCode()
            result = 31 * result + productCode.hashCode()
            result = 31 * result + rewards.hashCode()
            result = 31 * result + initialItems.hashCode()
            result = 31 * result + steps.hashCode()
            result = 31 * result + sounds.hashCode()
            return result
        }

        override fun toString(): String {
            // Prints enabled under its JSON key name, isEnabled. Any unset lateinit field makes
            // this call throw.
            return "EventConfig(isEnabled=$enabled, " +
                    "id=$id, " +
                    "priority=$priority, " +
                    "name=$name, " +
                    "startDate=$startDate, " +
                    "endDate=$endDate, " +
                    "skinId=$skinId, " +
                    "duration=$duration, " +
                    "waitingTime=$waitingTime, " +
                    "productCode=$productCode, " +
                    "rewards=$rewards, " +
                    "initialItems=$initialItems, " +
                    "steps=$steps, " +
                    "sounds=$sounds)"
        }
    }

    /**
     * One reward entry, made of a required type string and an integer value that stays 0 when its
     * key is absent.
     */
    internal class RewardConfig {

        @SerializedName("type")
        lateinit var type: String
            private set

        @SerializedName("value")
        var value = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RewardConfig) return false

            if (type != other.type) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return "RewardConfig(type=$type, value=$value)"
        }
    }

    /**
     * Two lists of sound strings, both required. If either is missing, equals, hashCode and
     * toString throw.
     */
    internal class SoundsConfig {

        @SerializedName("main")
        lateinit var main: List<String>
            private set

        @SerializedName("reward")
        lateinit var reward: List<String>
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SoundsConfig) return false

            if (main != other.main) return false
            if (reward != other.reward) return false

            return true
        }

        override fun hashCode(): Int {
            var result = main.hashCode()
            result = 31 * result + reward.hashCode()
            return result
        }

        override fun toString(): String {
            return "SoundsConfig(main=$main, reward=$reward)"
        }
    }

    /**
     * One event step. Every field except animationLoop is lateinit and required, and list equality
     * for puzzles depends on PuzzleConfig.equals for each entry.
     */
    internal class StepConfig {

        @SerializedName("action")
        lateinit var action: String
            private set

        @SerializedName("actionIcon")
        lateinit var actionIcon: String
            private set

        @SerializedName("actionSound")
        lateinit var actionSound: List<String>
            private set

        @SerializedName("animation")
        lateinit var animation: String
            private set

        /**
         * Optional field: it stays null when absent and adds 0 in hashCode.
         */
        @SerializedName("animationLoop")
        var animationLoop: String? = null
            private set

        @SerializedName("itemSelectorPosition")
        lateinit var itemSelectorPosition: String
            private set

        @SerializedName("items")
        lateinit var items: List<String>
            private set

        @SerializedName("puzzles")
        lateinit var puzzles: List<PuzzleConfig>
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StepConfig) return false

            if (action != other.action) return false
            if (actionIcon != other.actionIcon) return false
            if (actionSound != other.actionSound) return false
            if (animation != other.animation) return false
            if (animationLoop != other.animationLoop) return false
            if (itemSelectorPosition != other.itemSelectorPosition) return false
            if (items != other.items) return false
            if (puzzles != other.puzzles) return false

            return true
        }

        override fun hashCode(): Int {
            var result = action.hashCode()
            result = 31 * result + actionIcon.hashCode()
            result = 31 * result + actionSound.hashCode()
            result = 31 * result + animation.hashCode()
            result = 31 * result + (animationLoop?.hashCode() ?: 0)
            result = 31 * result + itemSelectorPosition.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + puzzles.hashCode()
            return result
        }

        override fun toString(): String {
            return "StepConfig(" +
                    "action=$action, " +
                    "actionIcon=$actionIcon, " +
                    "actionSound=$actionSound, " +
                    "animation=$animation, " +
                    "animationLoop=$animationLoop, " +
                    "itemSelectorPosition=$itemSelectorPosition, " +
                    "items=$items, " +
                    "puzzles=$puzzles" +
                    ")"
        }
    }

    /**
     * A puzzle reference made of two required strings, id and difficulty. This id is a String,
     * unlike the Int id of EventConfig.
     */
    internal class PuzzleConfig {

        @SerializedName("id")
        lateinit var id: String
            private set

        @SerializedName("difficulty")
        lateinit var difficulty: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PuzzleConfig) return false

            if (id != other.id) return false
            if (difficulty != other.difficulty) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + difficulty.hashCode()
            return result
        }

        override fun toString(): String {
            return "PuzzleConfig(id=$id, difficulty=$difficulty)"
        }
    }
}
