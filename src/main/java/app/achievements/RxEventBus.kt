/*
 * Backs the event bus with a PublishSubject, so each registered event reaches only current
 * subscribers.
 */
package app.achievements

import achievement.AchievementEvent
import io.reactivex.subjects.PublishSubject

class RxEventBus : EventBus {

  override val eventSubject: PublishSubject<AchievementEvent> = PublishSubject.create()

  override fun registerEvent(event: AchievementEvent) {
    eventSubject.onNext(event)
  }
}
