/*
 * Three states: idle, success with a payload, or failure with a payload.
 */
package com.jaldavo.sdk.internal

internal sealed interface Outcome {
    object Idle : Outcome
    data class Success<TResult : Any>(val payload: TResult) : Outcome
    data class Failure<TThrowable : Any>(val payload: TThrowable) : Outcome
}
