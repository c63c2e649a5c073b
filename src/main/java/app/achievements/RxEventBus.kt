package app.achievements

import achievement.AchievementEvent
import io.reactivex.subjects.b_2

class RxEventBus : EventBus {

  override val eventSubject: b_2<AchievementEvent> = b_2.create()

  override fun registerEvent(event: AchievementEvent) {
    // Each event is pushed straight into this bus's own subject.
    eventSubject.onNext(event)
  }
}
