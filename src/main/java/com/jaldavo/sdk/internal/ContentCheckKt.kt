/*
 * Defines hasContent on AsyncSink as the result of its test(null) call.
 */
package com.jaldavo.sdk.internal

internal val AsyncSink.hasContent: Boolean get() = test(null)
