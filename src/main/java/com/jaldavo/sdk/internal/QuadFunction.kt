/*
 * A callable of four typed arguments returning R, typed as a ResultMarker of R.
 */
package com.jaldavo.sdk.internal

interface QuadFunction<P1, P2, P3, P4, R> : ResultMarker<R> {

    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R

}
