package achievement

/**
 * Maps the config keys "start", "complete" and "points" to event kinds, and byKey returns null for
 * any other key.
 */
enum class EventType(private val configKey: String) {
    START("start"),
    COMPLETE("complete"),
    POINTS("points");

    companion object {
        fun byKey(key: String) = EventType.values().find { it.configKey == key }
    }

}
