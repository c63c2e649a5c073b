package achievement

/**
 * Maps the config keys "connect" and "rotate" to piece actions, and byKey returns null for an
 * unknown key.
 */
enum class PiecesType(private val configKey: String) {
    CONNECT("connect"),
    ROTATE("rotate");

    companion object {
        fun byKey(key: String): PiecesType? = PiecesType.values()
            .firstOrNull { it.configKey == key }
    }
}
