package app.events

import io.reactivex.subjects.b_2

class FlagSubject : FlagSource {
    /**
     * Created once per instance; emitters and subscribers share this subject.
     */
    override val subject: b_2<Boolean> = b_2.create();
}
