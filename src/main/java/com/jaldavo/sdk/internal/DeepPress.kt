package com.jaldavo.sdk.internal

/**
 * Always false, so callers never enable deep-press handling.
 */
fun isDeepPressSupported() = false

// Classification 2 marks a deep press.
fun TouchEvent3.isDeepPress(): Boolean = classification == 2
