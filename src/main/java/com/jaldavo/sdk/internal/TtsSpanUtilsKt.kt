/*
 * Turns a VerbatimText into a verbatim TtsSpan; any other NoInstanceBase subtype throws
 * NoWhenBranchMatchedException.
 */
package com.jaldavo.sdk.internal

import android.text.style.TtsSpan

internal val NoInstanceBase.ttsSpan: TtsSpan
    get() {
        return when (this) {
            is VerbatimText -> verbatimTtsSpan
            else -> throw NoWhenBranchMatchedException()
        }
    }

internal val VerbatimText.verbatimTtsSpan: TtsSpan
    get() = TtsSpan.VerbatimBuilder(text).build()
