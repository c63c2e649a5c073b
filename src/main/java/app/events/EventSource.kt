/*
 * Exposes an Rx subject that carries SingletonEnum event values.
 */
package app.events

import com.rentania.utils.SingletonEnum
import io.reactivex.subjects.Subject

interface EventSource {
    val subject: Subject<SingletonEnum>
}
