/*
 * Pairs a final AnimationState with its TerminationReason; toString prints the reason first.
 */
package com.jaldavo.sdk.internal

class AnimationResult<T, V : FloatArrayBuffer>(
    val endState: AnimationState<T, V>,
    val endReason: TerminationReason,
) {
    override fun toString(): String =
        "AnimationResult(endReason=$endReason, endState=$endState)"
}
