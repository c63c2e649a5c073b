/*
 * An Int-backed value class whose private constructor limits instances to the companion constants
 * zero through three.
 */
package com.jaldavo.sdk.internal

@JvmInline
internal value class ResultCodes private constructor(val value: Int) {
    companion object {
        val ZERO: ResultCodes = ResultCodes(0)
        val ONE: ResultCodes = ResultCodes(1)
        val TWO: ResultCodes = ResultCodes(2)
        val THREE: ResultCodes = ResultCodes(3)
    }
}
