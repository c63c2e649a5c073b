/*
 * Delegates ProviderRegistry to the wrapped registry; dispose runs the supplied callback.
 */
package com.jaldavo.sdk.internal

internal class SaveableStateRegistryWrapper(
	private val saveableStateRegistry: ProviderRegistry,
	private val onDispose:() -> Unit,
):ProviderRegistry by saveableStateRegistry {
	fun dispose() {
		onDispose()
	}
}
