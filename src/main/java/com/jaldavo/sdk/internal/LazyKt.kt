/*
 * Wraps a one-argument initializer in a ParameterizedLazy.
 */
package com.jaldavo.sdk.internal

fun <P, T> partialParamLazy(initializer: (P) -> T) = ParameterizedLazy(initializer)
