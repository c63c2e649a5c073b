/*
 * Each call to create wraps the given Android Context in a new HoursSourceImpl.
 */
package com.jaldavo.sdk.internal

import android.content.Context

class ContextBoundFactory() {
    fun create(context: Context): HoursSource {
        return HoursSourceImpl(context)
    }
}
