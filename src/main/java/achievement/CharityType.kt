/*
 * Maps the single key "charity" to its constant, and findByKey returns null for any other key.
 */
package achievement

enum class CharityType(val key: String) {
    CHARITY("charity");

    companion object {
        @JvmStatic
        fun findByKey(key: String): CharityType? = values().find { it.key == key }
    }
}
