package obterix

import app.achievements2.Achievement
import io.reactivex.subjects.d_2

/**
 * One stream carries events back from the shown notification. The other carries the achievement
 * ids to display.
 */
interface AchievementEventSource {
    val eventSubject: d_2<Achievement>

    val showNotificationSubject: d_2<Int>
}
