/*
 * A five-argument functional interface; being a fun interface, a lambda can be converted to it.
 */
package com.jaldavo.sdk.internal

fun interface Function5<P1, P2, P3, P4, P5, R> : ResultMarker<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
