/*
 * Reports through a boolean state whether EmojiCompat has finished loading. The state is cached
 * once EmojiCompat is configured, and the cache is swapped for a settled value when loading
 * succeeds or fails.
 */
package com.jaldavo.sdk.internal

import androidx.emoji2.text.EmojiCompat

internal class EmojiReadinessProvider : EmojiLoadStatus {

    private var readyState: ValueHolder5<Boolean>? = if (EmojiCompat.isConfigured()) {
        createReadyState()
    } else {
        null
    }

    override fun loadedState(): ValueHolder5<Boolean> {
        val currentState = readyState
        if (currentState != null) return currentState
        if (EmojiCompat.isConfigured()) {
            return createReadyState().also { readyState = it }
        }
        // The result is not cached, so a later call sees EmojiCompat as soon as it has been
        // configured.
        return falseState()
    }

    private fun createReadyState(): ValueHolder5<Boolean> {
        val emojiCompat = EmojiCompat.get()
        // If loading already succeeded, a constant true is returned and no callback is registered.
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return ConstantBooleanState(true)
        }
        // Callers keep this pending state. onInitialized flips it to true, while onFailed only
        // replaces the cache, so on failure the pending state stays false.
        val pendingState = createMutableState(false)
        emojiCompat.registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onFailed(throwable: Throwable?) {
                readyState = falseState()
            }

            override fun onInitialized() {
                pendingState.value = true
                readyState = ConstantBooleanState(true)
            }
        })
        return pendingState
    }
}
