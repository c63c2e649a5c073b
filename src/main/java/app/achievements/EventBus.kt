/*
 * Contract for publishing achievement events through a shared Rx subject.
 */
package app.achievements

import achievement.AchievementEvent
import io.reactivex.subjects.Subject

interface EventBus {

  val eventSubject: Subject<AchievementEvent>

  fun registerEvent(event: AchievementEvent)

}
