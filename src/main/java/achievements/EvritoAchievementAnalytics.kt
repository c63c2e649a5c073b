/*
 * Turns achievement state and dialog statistics into named analytics events, each stamped with the
 * manager's session id at the moment of the call. Each method stands alone: it creates an event,
 * attaches key/value parameters built from the constant keys, and passes it to the manager's
 * sendEvent, keeping no state between calls. The completed and reward events carry the same six
 * achievement fields in the same order. The reward event then adds the coin reward count. The
 * dialog event uses only the numbers and location passed in.
 */
package achievements

import achievement.Achievement
import app.analytics3.AnalyticsEvent
import app.goals.GoalsFromLocation
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.utils.analytics.EvritoAnalyticsManager

/**
 * Builds a fresh event per call and sends it through EvritoAnalyticsManager.
 */
class EvritoAchievementAnalytics(
    private val evritoAnalytics: EvritoAnalyticsManager
) : AchievementAnalyticsSender {

    /**
     * Event names and parameter keys are the exact strings placed in each event, so renaming a
     * constant changes what is sent rather than only the Kotlin name.
     */
    companion object {
        private const val EVENT_ACHIEVEMENT_COMPLETED = "AchievementCompleted"
        private const val EVENT_RECEIVED_ACHIEVEMENT_REWARD = "ReceivedAchievementReward"
        private const val EVENT_ACHIEVEMENT_DLG_ACTION = "AchievementDlgAction"

        private const val KEY_ACHIEVEMENT_ID = "id_achievement"
        private const val KEY_TYPE = "Type"
        private const val KEY_DIFFICULTY = "Difficulty"
        private const val KEY_LEVEL = "Level"
        private const val KEY_MAX_LEVEL = "MaxLevel"
        private const val KEY_COUNT = "Count"
        private const val KEY_REWARDS = "Rewards"
        private const val KEY_REWARDS_AVAILABLE = "RewardsAvailable"
        private const val KEY_RECEIVED_AVAILABLE = "ReceivedAvailable"
        private const val KEY_DURATION = "Duration"
        private const val KEY_FROM_LOCATION = "FromLocation"
    }

    // "AchievementCompleted"
    //      Level: current level, 1-based

    override fun sendAchievementCompleted(achievement: Achievement) {

        // The session id is read per call, so an event carries whichever session the manager
        // reports when it is built.
        val event = AnalyticsEvent(EVENT_ACHIEVEMENT_COMPLETED, evritoAnalytics.sessionId)

        event.addParam(EvritoAnalyticsEventParameter(KEY_ACHIEVEMENT_ID, achievement.id))
        event.addParam(EvritoAnalyticsEventParameter(KEY_TYPE, achievement.type.id))
        event.addParam(EvritoAnalyticsEventParameter(KEY_DIFFICULTY, achievement.difficulty))
        // The stored level is 0-based, so stored level 2 is sent as Level 3, while MaxLevel below
        // is sent unchanged without the +1.
        event.addParam(EvritoAnalyticsEventParameter(KEY_LEVEL, achievement.level + 1))
        event.addParam(EvritoAnalyticsEventParameter(KEY_MAX_LEVEL, achievement.levelMax))
        // Count reports progressMax, the stored maximum, not any current progress value.
        event.addParam(EvritoAnalyticsEventParameter(KEY_COUNT, achievement.progressMax))

        evritoAnalytics.sendEvent(event)
    }

    // "ReceivedAchievementReward"
    //      Level: current level, 1-based
    //      Rewards: количество монет

    override fun sendReceivedAchievementReward(achievement: Achievement) {

        val event = AnalyticsEvent(EVENT_RECEIVED_ACHIEVEMENT_REWARD, evritoAnalytics.sessionId)

        event.addParam(EvritoAnalyticsEventParameter(KEY_ACHIEVEMENT_ID, achievement.id))
        event.addParam(EvritoAnalyticsEventParameter(KEY_TYPE, achievement.type.id))
        event.addParam(EvritoAnalyticsEventParameter(KEY_DIFFICULTY, achievement.difficulty))
        // Same parameters as the completed event; keep the two lists in step when one changes so
        // both events describe an achievement alike.
        event.addParam(EvritoAnalyticsEventParameter(KEY_LEVEL, achievement.level + 1))
        event.addParam(EvritoAnalyticsEventParameter(KEY_MAX_LEVEL, achievement.levelMax))
        event.addParam(EvritoAnalyticsEventParameter(KEY_COUNT, achievement.progressMax))
        // The reward value is coinsReward.count, a plain number, so only the coin amount is
        // reported.
        event.addParam(EvritoAnalyticsEventParameter(KEY_REWARDS, achievement.coinsReward.count))

        evritoAnalytics.sendEvent(event)
    }

    // "AchievementDlgAction"
    //      RewardsAvailable: количество доступных наград
    //      ReceivedAvailable: количество полученных наград
    //      Duration: время, проведенное в диалоге
    override fun sendAchievementDialogActionEvent(rewardsAvailable: Int, receivedAvailable: Int, duration: Int, fromLocation: GoalsFromLocation) {

        val event = AnalyticsEvent(EVENT_ACHIEVEMENT_DLG_ACTION, evritoAnalytics.sessionId)

        event.addParam(EvritoAnalyticsEventParameter(KEY_REWARDS_AVAILABLE, rewardsAvailable))
        event.addParam(EvritoAnalyticsEventParameter(KEY_RECEIVED_AVAILABLE, receivedAvailable))
        event.addParam(EvritoAnalyticsEventParameter(KEY_DURATION, duration))
        // The location is sent as its text property, a string, not as the object itself.
        event.addParam(EvritoAnalyticsEventParameter(KEY_FROM_LOCATION, fromLocation.text))

        evritoAnalytics.sendEvent(event)
    }

}
