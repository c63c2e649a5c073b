/*
 * Runs the effect in the default effect scope when remembered and keeps the returned handle, then
 * disposes and drops it when forgotten; abandonment does nothing.
 */
package com.jaldavo.sdk.internal

private class EffectRememberObserver(private val effect: EffectScope.() -> EffectHandle) :
    RememberCallback {
    private var effectHandle: EffectHandle? = null

    override fun onAbandoned() {
    }

    override fun onForgotten() {
        effectHandle?.dispose()
        effectHandle = null
    }

    override fun onRemembered() {
        effectHandle = EffectScopes.defaultScope().effect()
    }
}
