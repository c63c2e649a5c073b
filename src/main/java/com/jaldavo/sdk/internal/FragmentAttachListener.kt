/*
 * Single-method callback that receives a BeldaVexHowToDialog fragment to attach.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.presentation.howto.BeldaVexHowToDialog

internal fun interface FragmentAttachListener {
    fun attachFragment(fragment: BeldaVexHowToDialog)
}
