/*
 * Backs FlagSource with a PublishSubject; subscribers see only later flags.
 */
package app.events

import io.reactivex.subjects.PublishSubject

class FlagSubject : FlagSource {
    override val subject: PublishSubject<Boolean> = PublishSubject.create();
}
