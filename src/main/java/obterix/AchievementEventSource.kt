/*
 * Exposes two Rx subjects, one for Achievement events and one for Int values.
 */
package obterix

import app.achievements2.Achievement
import io.reactivex.subjects.Subject

interface AchievementEventSource {
    val eventSubject: Subject<Achievement>

    val showNotificationSubject: Subject<Int>
}
