/*
 * Declares one hook that hands an implementer an Android Context.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal interface ContextAttachable {
    fun attachContext(context: Context)
}
