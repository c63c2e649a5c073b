/*
 * Keeps two integer markers per key in a PreferenceStore, with -1 meaning unset: moveTo writes the
 * accepted marker, jumpTo writes the not-accepted one, and isBefore and isAfter compare a value
 * against whichever marker is set.
 */
package com.jaldavo.sdk.internal

class AcceptanceRecord(private val key: String, private val store: PreferenceStore) : Swipeable {

    private val acceptedSuffix = "_accepted"
    private val notAcceptedSuffix = "_not_accepted"
    /**
     * stop writes this value to both markers, and it is also the default when nothing is stored,
     * so moveTo(-1) or jumpTo(-1) clears a marker.
     */
    private val emptyValue = -1

    val accepted: Int
        get() = store.getInt(key + acceptedSuffix, emptyValue)

    val notAccepted: Int
        get() = store.getInt(key + notAcceptedSuffix, emptyValue)

    override fun isActive(): Boolean {
        return accepted != emptyValue || notAccepted != emptyValue
    }

    override fun moveTo(i: Int) {
        store.putInt(key + acceptedSuffix, i)
    }

    override fun jumpTo(i: Int) {
        store.putInt(key + notAcceptedSuffix, i)
    }

    override fun stop() {
        moveTo(emptyValue)
        jumpTo(emptyValue)
    }

    /**
     * With accepted 3, isBefore(3) and isBefore(5) are true and isBefore(2) is false; an unset
     * marker gives false.
     */
    override fun isBefore(toCompareValue: Int): Boolean {
        return accepted != emptyValue && toCompareValue >= accepted
    }

    override fun isAfter(toCompareValue: Int): Boolean {
        return notAccepted != emptyValue && toCompareValue >= notAccepted
    }

    override fun toString(): String {
        return "$key: $acceptedSuffix : $accepted --- $notAcceptedSuffix : $notAccepted"
    }
}
