/*
 * Lifecycle subclass that adds a single abstract refresh hook.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.Lifecycle

internal abstract class Refreshable2 : Lifecycle() {

    abstract fun refresh()

}
