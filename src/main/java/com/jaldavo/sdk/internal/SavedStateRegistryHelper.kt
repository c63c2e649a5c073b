package com.jaldavo.sdk.internal

import android.os.Bundle

/**
 * Exposes the saved-state operations of a [SavedStateRegistryImpl].
 */
class SavedStateRegistryHelper(private val registry: SavedStateRegistryImpl) {

    /**
     * Returns the restored [Bundle] stored under `key`, if any.
     *
     * @param key a key which was used to save args via [registerSavedStateProvider] method
     */
    fun consumeRestoredState(key: String): Bundle? {
        return registry.consumeRestoredState(key)
    }

    /**
     * Returns a [StateProvider] associated with a given `key`.
     *
     * @param key a key which was used to register a [StateProvider] via
     * [registerSavedStateProvider] method
     */
    fun getSavedStateProvider(key: String): StateProvider? {
        return registry.getSavedStateProvider(key)
    }

    /**
     * Marks `clazz` to be created again when the owner is recreated.
     * The class needs a constructor without arguments.
     *
     * @param clazz a class, which implements [OnAttachListener]
     * @throws IllegalStateException if called after onSaveInstanceState
     */
    fun registerRecreatable(clazz: Class<out OnAttachListener>) {
        // Throws IllegalStateException once the registry no longer allows saving state, before
        // anything is created or recorded.
        check(registry.isAllowingSavingState()) { "Can not perform this action after onSaveInstanceState" }
        // The provider is created on the first registration and reused for later ones.
        val recreator = recreator ?: Recreator.Provider(this).also { recreator = it }
        try {
            // Checks for a no-argument constructor of any visibility now, so a bad class fails
            // here with IllegalArgumentException rather than at recreation.
            clazz.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException(
                "Class ${clazz.simpleName} must have " +
                        "default constructor in order to be automatically recreated", e
            )
        }
        // Only the class name is recorded.
        recreator.add(clazz.name)
    }

    /**
     * Registers a [StateProvider] under the given `key`.
     *
     * @param key            a key for stored data
     */
    fun registerSavedStateProvider(key: String, provider: StateProvider) {
        registry.registerSavedStateProvider(key, provider)
    }

    /**
     * Remove a [StateProvider] that was registered using [registerSavedStateProvider].
     * @param key            a key for stored data
     */
    fun unregisterSavedStateProvider(key: String) {
        registry.unregisterSavedStateProvider(key)
    }

    /**
     * Callback implemented by classes passed to [registerRecreatable].
     */
    fun interface OnAttachListener {
        /**
         * @param owner the [SavedStateOwner] being attached.
         */
        fun onAttached(owner: SavedStateOwner)
    }

    /**
     * Supplies state to be saved.
     */
    fun interface StateProvider {
        /** Save your state to the returned [Bundle].  */
        fun saveState(): Bundle
    }

    /**
     * Null until the first successful check in registerRecreatable.
     */
    private var recreator: Recreator.Provider? = null
}
