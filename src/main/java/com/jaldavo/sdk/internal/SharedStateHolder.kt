package com.jaldavo.sdk.internal

/**
 * Single top-level instance shared by every caller in the process.
 */
val sharedState: SharedValueHolder<SharedValue> = DefaultSharedValueHolder()
