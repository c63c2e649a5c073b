/*
 * Extends LifecycleProvider so that implementers must also expose a saved-state registry helper.
 */
package com.jaldavo.sdk.internal

interface SavedStateOwner : LifecycleProvider {
  val savedStateRegistry: SavedStateRegistryHelper
}
