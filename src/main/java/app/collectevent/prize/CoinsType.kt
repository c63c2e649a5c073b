/*
 * Fixed coin prize sizes; findByAmount returns null for any unlisted amount.
 */
package app.collectevent.prize

enum class CoinsType(val coinsAmount: Int) {
    SMALL(250),
    MEDIUM(500),
    LARGE(1000);

    companion object {
        @JvmStatic
        fun findByAmount(amount: Int): CoinsType? = values().find { it.coinsAmount == amount }
    }
}
