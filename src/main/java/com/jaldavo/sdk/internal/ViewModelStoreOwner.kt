package com.jaldavo.sdk.internal

/**
 * A scope that owns [ViewModelStore].
 */
interface ViewModelStoreOwner {
    /**
     * Returns owned [ViewModelStore]
     *
     * @return a `ViewModelStore`
     */
    val viewModelStore: ViewModelStore
}
