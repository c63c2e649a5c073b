/*
 * Backs EventSource with a PublishSubject; subscribers see only later events.
 */
package app.events

import com.rentania.utils.SingletonEnum
import io.reactivex.subjects.PublishSubject

class EventSubject : EventSource {
    override val subject: PublishSubject<SingletonEnum> = PublishSubject.create();
}
