/*
 * Declares an extension for collecting an IZ3 with a suspending block returning R.
 */
package com.jaldavo.sdk.internal

internal interface Collector<R> {

    fun <Q> IZ3<Q>.collectWith(block: suspend (Q) -> R)
}
