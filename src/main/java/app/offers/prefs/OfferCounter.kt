package app.offers.prefs

import com.rentania.mpuzzle.android.constansts.Settings2
import com.rentania.utils.lazyWithSet
import com.evrito.feature.offerssystem.domain.IntCounter

/**
 * Counter value is kept in [store] under [key].
 * Until a value has been stored or the counter is reset, it is inactive and ignores writes.
 */
class OfferCounter(private val key: String, private val store: Settings2) : IntCounter {
    /**
     * -1 is the fallback passed to load; a counter reading -1 is treated as inactive.
     */
    private val defaultValue: Int = -1
    override var value: Int
        get() {
            return store.load(key, defaultValue)
        }
        set(value) {
            if(isActive){
                store.save(key, value)
            }
        }

    override fun increment() {
        if (isActive) {
            // Reads the stored value once; after reset this goes 0 -> 1.
            val value = value
            store.save(key, value + 1)
        }
    }

    /**
     * Active when the stored value differs from -1; reset forces it active even before that is
     * re-read.
     */
    private var isActive: Boolean by lazyWithSet {
        value != defaultValue
    }

    /**
     * Stores 0 before activating, so the counter never becomes active while still reading -1.
     */
    override fun reset() {
        store.save(key, 0)
        isActive = true
    }
}
