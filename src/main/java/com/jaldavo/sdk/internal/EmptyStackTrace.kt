/*
 * A shared zero-length stack trace array for use as an empty trace.
 */
package com.jaldavo.sdk.internal

internal val emptyTrace: Array<StackTraceElement> = arrayOf()
