/*
 * Exposes ContinuationOutcomeReceiver as an extension on any Continuation.
 */
package app.compat

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation

fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> =
    ContinuationOutcomeReceiver(this)
