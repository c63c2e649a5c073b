package app.events

import com.rentania.utils.SingletonEnum
import io.reactivex.subjects.b_2

class EventSubject : EventSource {
    /**
     * Created once per instance, so all users of this object share it.
     */
    override val subject: b_2<SingletonEnum> = b_2.create();
}
