/*
 * Delivery states, each keyed by a fixed numeric id, with a reverse lookup from id to state.
 */
package app.puzzle.model

enum class DeliveryState(val id: Int) {
    BOUGHT(0),
    SENT(1),
    RECEIVED(2),
    BOUGHT_TRY_SEND(3);

    companion object {
        /**
         * Scans the entries in declaration order and returns null for any id no constant has, such
         * as 4.
         */
        fun getById(id: Int): DeliveryState? {
            for (state in entries) {
                if (state.id == id) return state
            }

            return null
        }
    }
}
