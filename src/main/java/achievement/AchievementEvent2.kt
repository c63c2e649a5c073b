/*
 * Wraps an EventType and an amount, defaulting to 1, as an EVENT achievement event.
 */
package achievement

data class AchievementEvent2(val eventType: EventType, val value: Int = 1) :
    AchievementEvent {

    override val type = AchievementType.EVENT

    override fun toString(): String {
        return "AchievementEventEvent(eventType=$eventType, value=$value)"
    }

}
