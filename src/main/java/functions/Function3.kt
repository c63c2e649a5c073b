/*
 * Declares a three-argument function type returning R, built on FunctionBase.
 */
package functions

import kotlin.jvm.internal.FunctionBase

interface Function3<P1, P2, P3, R> : FunctionBase<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
