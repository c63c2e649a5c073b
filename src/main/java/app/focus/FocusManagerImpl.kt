/*
 * Uses a PublishSubject, so subscribers only receive targets emitted after they subscribe.
 */
package app.focus

import io.reactivex.subjects.PublishSubject

class FocusManagerImpl : FocusManager {
    override val focusSubject: PublishSubject<FocusTarget> = PublishSubject.create()
}
