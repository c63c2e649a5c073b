/*
 * Declares an internal Throwable with no message, cause or fields.
 */
package com.jaldavo.sdk.internal

internal class SdkException2(
) : Throwable()
