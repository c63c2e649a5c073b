/*
 * Wraps a lambda in a BackPressedCallback, registers it with the dispatcher (through
 * registerWithOwner when an owner is given) and returns it so the caller keeps a reference.
 */
package com.jaldavo.sdk.internal

internal fun BackPressedDispatcher.addCallback(
    owner: LifecycleProvider? = null,
    enabled: Boolean = true,
    onBackPressed: (BackPressedCallback) -> Unit,
): com.jaldavo.sdk.internal.BackPressedCallback {
    val callback = object : com.jaldavo.sdk.internal.BackPressedCallback(enabled) {
        // The lambda receives the callback object itself as its argument.
        override fun handleOnBackPressed() = onBackPressed(this)
    }
    if (owner != null) {
        registerWithOwner(owner, callback)
    } else {
        register(callback)
    }
    return callback
}
