/*
 * Exposes an optional caller frame, so frames can be walked as a chain.
 */
package com.jaldavo.sdk.internal

internal interface StackFrame {

    val callerFrame: StackFrame?

}
