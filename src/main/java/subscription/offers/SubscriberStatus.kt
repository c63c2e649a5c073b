/*
 * Subscriber statuses, each with a stable integer id for lookup.
 */
package subscription.offers

enum class SubscriberStatus(val id: Int) {
    NOT_SUBSCRIBER(0),
    EX_SUBSCRIBER(1),
    CANCELED_SUBSCRIBER(2);

    companion object {
        /**
         * Scans entries in order; an unknown id such as 3 gives null.
         */
        fun byId(id: Int): SubscriberStatus? {
            for (status in entries) {
                if (status.id == id) {
                    return status
                }
            }
            return null
        }
    }
}
