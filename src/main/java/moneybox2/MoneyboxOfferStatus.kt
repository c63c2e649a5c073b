/*
 * Offer statuses with string values used for storage.
 */
package moneybox2

enum class MoneyboxOfferStatus(
    val value: String
) {
    UNDEFINED("undefined"),

    /**
     * Offer started but not bought yet
     */
    IN_PROCESS("in_process"),

    NEED_SHOW_AFTER_NON_PAYED_OFFER("need_show_after_non_payed_offer"),

    BOUGHT("bought"),

    TIMER_ENDED("timer_ended");

    companion object {
        /**
         * Scans by string value; any unknown value returns UNDEFINED instead of throwing.
         */
        fun getByValue(value: String): MoneyboxOfferStatus {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return UNDEFINED
        }
    }
}
