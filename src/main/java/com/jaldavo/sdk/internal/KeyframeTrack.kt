/*
 * Builds a keyframe animation from the keyframes stored in a track config's map, which is keyed by
 * time. The build step walks every stored keyframe, converts each value through the given
 * converter, and sorts the key times. It then adds time 0 and the config's end time as boundary
 * stamps if no keyframe sits there. The config's createKeyframe extension fills the map before
 * build reads it. Keyframe equality and hashing include the arc mode as well as value and easing.
 */
package com.jaldavo.sdk.internal

/**
 * Animation spec built from the keyframes held in a [KeyframeTrackConfig].
 */
internal class KeyframeTrack<T : Any> internal constructor(private val config: KeyframeTrackConfig<T>) :
    AnimationSpec<T> {

    override fun <V : FloatArrayBuffer> build(converter: Converter<T, V>): KeyframeAnimation<V> {
        val timestamps = MutableIntSet(
            initialCapacity = config.container().size() + 2
        )

        val keyframes = ChildrenListProvider<KeyframeEntry<V>>(
            initialCapacity = config.container().size()
        )

        val states = config.container()
        val keyTimes = ArrayList<Int>(states.size())
        val states_keys = states.keys
        val states_content = states.content
        val states_metadata = states.metadata
        // This is the index of the last metadata group scanned, and the loop runs i from 0 up to
        // it inclusive.
        val states_length = states_metadata.size - 2

        // Walks the packed metadata groups of the map and visits every occupied slot
        if (states_length >= 0) {
            var i = 0
            while (true) {
                val slots = states_metadata[i]
                if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // For every group before the last, (i - states_length) is negative, so its
                    // inverse shifted right by 31 is 0 and all 8 slots are scanned; at i ==
                    // states_length the inverse is -1, the shift gives 1, and only 7 slots are
                    // scanned.
                    val indexInGroup = 8 - (i - states_length).inv().ushr(31)
                    for (j in 0 until indexInGroup) {
                        val state_index = ((slots shr (j * 8)) and 0xFF)
                        if (state_index < 128) {
                            // Slot position in the flat keys and content arrays, for example group
                            // 2, slot 3 gives 2*8+3 = 19.
                            val index = (i shl 3) + j
                            val k = states_keys[index]
                            val v = states_content[index] as Keyframe<T>
                            keyTimes.add(k)
                            keyframes.put(
                                k,
                                KeyframeEntry(
                                    value = converter.toDomain(v.value),
                                    easing = v.easing,
                                    arcMode = v.arcMode
                                )
                            )
                        }
                    }
                    // Only the last group scans fewer than 8 slots, so this ends the walk once
                    // that group is done.
                    if (indexInGroup != 8) {
                        break
                    }
                }
                if (i == states_length) {
                    break
                }
                i++
            }
        }

        // Map iteration order is not time order, so the keys are sorted before being added to
        // timestamps.
        keyTimes.sort()
        keyTimes.forEach { timestamps.add(it) }

        // Example: keys {500, 200} with end time 1000 give timestamps [0, 200, 500, 1000].
        if (!config.container().containsKey(0)) {
            timestamps.insert(index = 0, value = 0)
        }
        if (!config.container().containsKey(config.endTime())) {
            timestamps.add(config.endTime())
        }
        timestamps.trim()

        return KeyframeAnimation(
            t = timestamps,
            keyframes = keyframes,
            durationTime = config.endTime(),
            delay = config.startTime(),
            defaultEasing = Easings.defaultEasing(),
            defaultArcMode = AnimationConstants.ArcModes.defaultArcMode()
        )
    }

    class Keyframe<T : Any>(
        value: T,
        easing: Easing = Easings.defaultEasing(),
        val arcMode: Int = AnimationConstants.ArcModes.defaultArcMode()
    ) : com.jaldavo.sdk.internal.EasedKeyframe<T>(value = value, easing = easing) {
        /**
         * Arc modes are compared through AnimationConstants.arcModesEqual rather than with ==.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Keyframe<*>) return false
            return other.value == value &&
                other.easing == easing &&
                AnimationConstants.arcModesEqual(other.arcMode, arcMode)
        }

        /**
         * Hashes the same three fields that equals compares, with a null value contributing 0.
         */
        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            result = 31 * result + AnimationConstants.arcModeHash(arcMode)
            result = 31 * result + easing.hashCode()
            return result
        }
    }

    class KeyframeTrackConfig<T : Any> : KeyframeStore<T, Keyframe<T>>() {
        /**
         * Stores the receiver as a keyframe at timeStamp in this config's map and returns the
         * stored instance.
         */
        fun T.createKeyframe(timeStamp: Int): Keyframe<T> {
            val newState = Keyframe(value = this)
            container().put(
                key = timeStamp,
                value = newState
            )
            return newState
        }
    }
}
