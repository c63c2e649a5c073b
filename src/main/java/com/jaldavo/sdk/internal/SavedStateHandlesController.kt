package com.jaldavo.sdk.internal

import android.os.Bundle

/**
 * Controller for managing saved state handles and their integration with ViewModels.
 *
 * @param savedStateRegistry The registry for saved state
 * @param viewModelStoreOwner The owner of the ViewModel store
 */
class SavedStateHandlesController(
    private val savedStateRegistry: SavedStateRegistryHelper,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistryHelper.StateProvider {

    /**
     * Restored entries not yet handed out by consumeRestoredStateForKey; set back to null once
     * every key has been consumed.
     */
    private var savedState: Bundle? = null
    private var restored = false

    /**
     * The view model registry is created on first access only; performRestore reads it to force
     * creation.
     */
    private val viewModelLazy =
        lazy { createViewModel(viewModelStoreOwner) }
    private val viewModel: ViewModelRegistry by viewModelLazy

    /**
     * Unconsumed restored entries go in first, then each view model's state under its key, so a
     * view model's entry replaces a restored entry with the same key.
     */
    override fun saveState(): Bundle {
        val res = Bundles.of(
            *emptyMap<String, Any?>()
                .map { it.key to it.value }.toTypedArray()
        )
        val stateBundle = BundleWriter.of(res)
        savedState?.let { savedState ->
            BundleWriter.putAll(stateBundle, savedState)
        }
        viewModel.viewModels.forEach { (key, viewModel) ->
            val savedState = viewModel.b().a()
            // Empty states are left out of the saved bundle.
            if (!BundleReader.isEmpty(BundleReader.of(savedState))) {
                BundleWriter.putBundle(stateBundle, key, savedState)
            }
        }

        // The next performRestore reads from the registry again.
        restored = false
        return res
    }

    /**
     * Consumes a restored state for a specific key if available.
     *
     * @param key The key identifying the state to restore
     * @return The restored state bundle, or null if not available
     */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        // Restores first, so a caller that never called performRestore still sees the registry's
        // state.
        performRestore()
        val s = savedState
        if (s == null || !BundleReader.contains(BundleReader.of(s), key)) {
            return null
        }

        // A key that is present but holds no bundle yields an empty bundle, not null; only an
        // absent key returns null.
        var result = BundleReader.getBundleOrNull(BundleReader.of(s), key)

        if (result == null) {
            result = Bundles.of(
                *emptyMap<String, Any?>()
                    .map { it.key to it.value }.toTypedArray()
            )
            BundleWriter.of(result)
        }

        // Each key is handed out at most once.
        BundleWriter.remove(BundleWriter.of(s), key)
        if (BundleReader.isEmpty(BundleReader.of(s))) {
            savedState = null
        }

        return result
    }

    /**
     * Performs restoration of saved state from the registry.
     */
    fun performRestore() {
        if (!restored) {
            val restoredState = savedStateRegistry.consumeRestoredState(
                "androidx.lifecycle.internal.SavedStateHandlesProvider"
            )
            val rState = Bundles.of(
                *emptyMap<String, Any?>()
                    .map { it.key to it.value }.toTypedArray()
            )
            val nState = BundleWriter.of(rState)
            // Earlier entries are copied first and registry entries after, so the registry wins on
            // duplicate keys.
            savedState?.let { sState ->
                BundleWriter.putAll(nState, sState)
            }
            restoredState?.let { sState ->
                BundleWriter.putAll(nState, sState)
            }
            savedState = rState
            restored = true
            viewModel
        }
    }

    private companion object {
        fun createViewModel(sa: ViewModelStoreOwner): ViewModelRegistry {
            return androidx.lifecycle.y.e(sa)
        }
    }
}
