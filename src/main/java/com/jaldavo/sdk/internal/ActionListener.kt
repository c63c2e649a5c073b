/*
 * Callback interface with a single method, run when an action happens.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface ActionListener {
    fun onAction()
}
