/*
 * Exposes a subject that carries new focus targets to subscribers.
 */
package app.focus

import io.reactivex.subjects.Subject

interface FocusManager {
    val focusSubject: Subject<FocusTarget>
}
