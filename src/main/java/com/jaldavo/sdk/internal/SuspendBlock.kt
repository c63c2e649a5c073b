/*
 * Wraps a suspend transform that runs with a SuspendTransformer receiver.
 */
package com.jaldavo.sdk.internal

class SuspendBlock<in T : Any, out R : Any>(
    val block: suspend SuspendTransformer<T, R>.(T) -> R
)
