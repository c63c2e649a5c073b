package com.jaldavo.sdk.internal

import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelHolder(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras
) {
    private val lock = LockObject()

    /**
     * Retrieves an existing ViewModel from the keeper if it exists, or creates a new one using the specified [factory].
     *
     * @param modelClass The KClass of the ViewModel to retrieve or create.
     * @param key The key to use for identifying the ViewModel.
     * @return An instance of the requested ViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : CloseableScope> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.getDefaultKey(modelClass)
    ): T {
        // Lookup and creation share one lock, so concurrent callers with the same key get one
        // instance.
        return synchronized(lock) {
            val viewModel = store.get(key)

            // isInstance is false for a missing entry and for another class stored under this key.
            // Both cases create a replacement.
            if (modelClass.isInstance(viewModel)) {
                (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
                viewModel!!
            } else {
                val extras = MutableExtras(defaultExtras).apply {
                    set(ViewModelProvider.Factory, key)
                }

                val newViewModel = createViewModel(factory, modelClass, extras)
                // put overwrites whatever was stored under the key.
                store.put(key, newViewModel)
                newViewModel
            }
        } as T
    }
}
