/*
 * Holds one sound request: an id, a loop flag and an optional listener. equals, hashCode and
 * toString all use these three fields, in the same way a data class would.
 */
package com.jaldavo.sdk.internal

class Sound(
    val soundId: Int,
    val isLoop: Boolean,
    val soundPlayListener: StreamListener2?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sound) return false
        if (soundId != other.soundId) return false
        if (isLoop != other.isLoop) return false
        // The listener is compared with its own equals, so two otherwise equal Sounds with
        // different listener instances are not equal.
        if (soundPlayListener != other.soundPlayListener) return false
        return true
    }

    override fun hashCode(): Int {
        var result = soundId.hashCode()
        result = 31 * result + isLoop.hashCode()
        // A null listener adds 0 to the hash.
        result = 31 * result + (soundPlayListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Sound(soundId=$soundId, isLoop=$isLoop, soundPlayListener=$soundPlayListener)"
    }
}
