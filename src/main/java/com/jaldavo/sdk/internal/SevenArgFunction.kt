/*
 * A seven-parameter callable that is also a ResultMarker of R.
 */
package com.jaldavo.sdk.internal

interface SevenArgFunction<in T1, in T2, in T3, in T4, in T5, in T6, in T7, out R> :
    ResultMarker<R> {
    operator fun invoke(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5, t6: T6, t7: T7): R
}
