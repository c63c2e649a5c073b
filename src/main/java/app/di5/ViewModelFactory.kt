/*
 * Resolves ViewModels from a map of classes to Providers. It tries the exact requested class
 * first, then falls back to any registered key that is a subtype of it.
 */
package app.di5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("TooGenericExceptionCaught")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        var creator = creators[modelClass]
        if (creator == null) {
            // Fall back to a creator registered for a subtype of the requested class
            for (key in creators.keys) {
                // When several registered subtypes match, the first key in the map's iteration
                // order wins.
                if (modelClass.isAssignableFrom(key)) {
                    creator = creators[key]
                    break
                }
            }
        }

        // Throws IllegalArgumentException when neither an exact key nor a subtype key matched.
        requireNotNull(creator) { "unknown model class $modelClass" }

        // Any exception raised by the provider is rethrown wrapped in a RuntimeException.
        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
