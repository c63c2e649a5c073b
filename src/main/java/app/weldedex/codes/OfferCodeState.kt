/*
 * States of the code offer, each paired with the string stored for it.
 */
package app.weldedex.codes

enum class OfferCodeState (val value: String){
    UNDEFINED("undefined"),
    SUBSCRIPTION_EXPIRED("subscription_expired"),
    CODES_RECEIVED("codes_received"),
    ACTIVE("active");

    companion object {
        fun getStateByString(value: String) : OfferCodeState {
            // A string matching no state maps to UNDEFINED rather than throwing.
            return OfferCodeState.values().firstOrNull { it.value == value } ?: UNDEFINED
        }
    }
}
