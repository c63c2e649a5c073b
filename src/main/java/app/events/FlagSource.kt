/*
 * Exposes an Rx subject that carries Boolean flag values.
 */
package app.events

import io.reactivex.subjects.Subject

interface FlagSource {
    val subject: Subject<kotlin.Boolean>
}
