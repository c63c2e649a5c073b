/*
 * Base for suspend lambdas that can also act as continuations, adding an arity and a toString that
 * depends on whether a completion is set.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda2(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationBase(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation

    /**
     * The lambda form has no completion, so toString takes the lambda branch.
     */
    constructor(arity: Int) : this(arity, null)
}
