/*
 * Connects a saveable-value registry to a SavedStateOwner's saved-state registry.
 * restoreComposeState derives a key from the parent view. createSaveableState consumes any Bundle
 * stored under that key, builds the registry with isValueSaveable as its check, and registers a
 * provider that writes the registry's map back as a Bundle. Values travel as string-keyed lists,
 * stored as parcelable array lists on save and read back the same way. The returned wrapper's
 * callback unregisters the provider only if registration succeeded.
 */
package com.jaldavo.sdk.internal

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.view.View
import java.io.Serializable
import java.util.ArrayList

private val supportedTypes = arrayOf<Class<*>>(
    Serializable::class.java,
    Parcelable::class.java,
    String::class.java,
    SparseArray::class.java,
    Binder::class.java,
    Size::class.java,
    SizeF::class.java
)

internal fun View.restoreComposeState(
    owner: SavedStateOwner
) : SaveableStateRegistryWrapper {
    // The id is the parent's compose_view_saveable_id_tag when that tag is a String, otherwise the
    // parent's numeric id as text. The parent must be a View, or the cast throws.
    return createSaveableState(
        (parent as View)
            .getTag(R.id.compose_view_saveable_id_tag) as? String
            ?: (parent as View)
                .id
                .toString(),
        owner
    )
}

internal fun createSaveableState(
    id: String,
    savedStateRegistryOwner: SavedStateOwner
): SaveableStateRegistryWrapper {
    // The class-name prefix scopes the key, so id "42" gives "ProviderRegistry:42".
    val key = ProviderRegistry::class.java.simpleName+":"+id
    val savedStateRegistry = savedStateRegistryOwner.savedStateRegistry
    val restored = savedStateRegistry.consumeRestoredState(key)?.fromBundle()
    val providerRegistry = createProviderRegistry(restored) { isValueSaveable(it) }
    var registered = true
    // If registration throws IllegalArgumentException, registered stays false, so the dispose
    // callback leaves that key's provider alone.
    try {
        savedStateRegistry.registerSavedStateProvider(key) { providerRegistry.saveRegistryState() }
    } catch (e: IllegalArgumentException) {
        registered = false
    }
    return SaveableStateRegistryWrapper(providerRegistry) {
        if (registered)
            savedStateRegistry.unregisterSavedStateProvider(key)
    }
}

private fun ProviderRegistry.saveRegistryState(): Bundle {
    return this.all.toBundle()
}

private fun isValueSaveable(value: Any?): Boolean {
    return when {
        value is PolicyState -> {
            // A PolicyState qualifies only when its source is identical (===) to one of the three
            // StateFactory results. A null inner value then counts as saveable, and any other
            // inner value is checked recursively.
            if (value.source === StateFactory.createStateHolder<Any?>() ||
                value.source === StateFactory.createLiveStateStore<Any?>() ||
                value.source === StateFactory.createStateChannel<Any?>()
            ) {
                isValueSaveable(value.value ?: return true)
            } else {
                false
            }
        }
        // Serializable ResultMarker values are refused, even though Serializable is otherwise a
        // supported type.
        value is ResultMarker && value is Serializable -> {
            false
        }
        else -> {
            // Null is an instance of no class, so a bare null is refused here.
            supportedTypes.any { it.isInstance(value) }
        }
    }
}

private fun Map<String, List<Any?>>.toBundle(): Bundle {
    val bundle = Bundle()
    forEach { (key, value) ->
        bundle.putParcelableArrayList(key, value.let {
            if (it is ArrayList<Any?>) {
                it
            } else {
                ArrayList(it)
            }
        } as ArrayList<Parcelable?>)
    }
    return bundle
}

private fun Bundle.fromBundle(): Map<String, List<Any?>> {
    // Each bundle key maps back to the parcelable array list stored under it.
    return keySet().associateBy({ it }) {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        getParcelableArrayList<Parcelable>(it) as ArrayList<Any?>
    }
}
