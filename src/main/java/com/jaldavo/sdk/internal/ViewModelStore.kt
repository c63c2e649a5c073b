/*
 * Keeps CloseableScope instances by string key in insertion order, clearing any scope that is
 * replaced under its key or removed by clearAll.
 */
package com.jaldavo.sdk.internal

open class ViewModelStore {
    private val viewModels: MutableMap<String, CloseableScope> =
        LinkedHashMap()

    fun clearAll() {
        for (vm in viewModels.values) {
            vm.clear()
        }
        viewModels.clear()
    }

    operator fun get(key: String): CloseableScope? {
        return viewModels[key]
    }

    fun getKeys(): Set<String> {
        // Returns a copy, so later changes to the store do not show up in it.
        return HashSet(viewModels.keys)
    }

    fun putViewModel(key: String, viewModel: CloseableScope) {
        val oldViewModel: CloseableScope? = viewModels.put(key, viewModel)
        // Putting the same instance again under its key returns it as the old value and clears it.
        oldViewModel?.clear()
    }
}
