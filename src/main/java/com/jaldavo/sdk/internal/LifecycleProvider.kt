/*
 * Exposes an androidx Lifecycle that callers can observe or query.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.Lifecycle

interface LifecycleProvider {
  val lifecycle: Lifecycle
}
