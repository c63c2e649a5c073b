/*
 * Keeps two integer counts for one offer in a Settings2 store, each under the offer key plus its
 * own suffix, with -1 meaning unset. Every getter reads the store anew and every setter writes
 * straight through, so this object holds nothing besides the key and store. Resets write -1 back
 * through the setters rather than removing entries.
 */
package app.offers.prefs

import com.rentania.mpuzzle.android.constansts.Settings2
import com.evrito.feature.offerssystem.domain.OfferAcceptanceCounter

// Stores accepted and not-accepted values for an offer under the given key
class OfferCounter2(private val key: String, private val store: Settings2) :
    OfferAcceptanceCounter {
    /**
     * With key "offer", the values live under "offer_accepted" and "offer_not_accepted".
     */
    private val acceptedSuffix = "_accepted"
    private val notAcceptedSuffix = "_not_accepted"

    // -1 marks an unset value
    private val defaultValue = -1

    override var accepted: Int
        get() = store.load(key + acceptedSuffix, defaultValue)
        set(value) {
            store.save(key + acceptedSuffix, value)
        }

    override var notAccepted: Int
        get() = store.load(key + notAcceptedSuffix, defaultValue)
        set(value) {
            store.save(key + notAcceptedSuffix, value)
        }

    /**
     * True once either count has been saved with anything other than -1; saving -1 to both makes
     * it false again.
     */
    override val isActive: Boolean
        get() = accepted != defaultValue || notAccepted != defaultValue

    /**
     * False while accepted is unset; otherwise, for example, accepted = 3 gives true for 3 or 5
     * and false for 2.
     */
    override fun isSameOrBiggerAccepted(toCompareValue: Int): Boolean =
        accepted != defaultValue && toCompareValue >= accepted

    override fun isSameOrBiggerNotAccepted(toCompareValue: Int): Boolean =
        notAccepted != defaultValue && toCompareValue >= notAccepted

    override fun toString(): String =
        "$key: $acceptedSuffix : ${accepted} --- $notAcceptedSuffix : ${notAccepted}"

    override fun resetAll() {
        accepted = defaultValue
        notAccepted = defaultValue
    }

    /**
     * Leaves accepted untouched, so isActive can stay true afterwards.
     */
    override fun resetNotAccepted() {
        notAccepted = defaultValue
    }
}
