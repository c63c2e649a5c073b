/*
 * Provides a helper that throws UnsupportedOperationException, and an empty marker class.
 */
package com.jaldavo.sdk.internal

internal fun unsupported(): Nothing = throw UnsupportedOperationException()

class Placeholder
