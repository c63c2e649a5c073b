/*
 * Purchase kinds matched by a config string; byKey returns null for an unknown key.
 */
package achievement

enum class BuyType(private val configKey: String) {
    PACKS("packs");

    companion object {
        fun byKey(key: String): BuyType? =
            entries.firstOrNull { it.configKey == key }
    }
}
