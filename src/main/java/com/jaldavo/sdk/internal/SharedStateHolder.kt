/*
 * Provides one top-level SharedValue holder, created when this file's class initializes.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

val sharedState: SharedValueHolder<SharedValue> = DefaultSharedValueHolder()
