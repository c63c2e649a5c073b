/*
 * Builds a lazily created view model for a fragment, using the fragment's default factory when no
 * factory producer is given. It also exposes a helper that reads the value out of a deferred store
 * owner.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

private fun unwrapLazyValue(y: DeferredValue<out ViewModelStoreOwner>): ViewModelStoreOwner {
    return y.value
}

/**
 * Reading the deferred value here forces the owner to be produced, so the call should happen only
 * once that owner is available.
 */
fun getViewModel(y: DeferredValue<out ViewModelStoreOwner>): ViewModelStoreOwner {
    return unwrapLazyValue(y)
}

fun <VM : CloseableScope> createViewModelLazy(
    fragment: Fragment,
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: (() -> ViewModelProvider.Factory)?
): DeferredValue<VM> {
    // The fallback is a lambda, so the fragment's default factory is fetched only when the view
    // model is first created.
    val factoryPromise = factoryProducer ?: {
        fragment.getDefaultViewModelProviderFactory()
    }
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise, extrasProducer)
}
