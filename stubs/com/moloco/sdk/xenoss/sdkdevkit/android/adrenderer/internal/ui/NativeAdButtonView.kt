// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): the button view of a native ad (empty, draws nothing).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.content.Context
import android.widget.FrameLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ButtonsProviderImpl

class NativeAdButtonView(
    context: Context,
    private val externalLinkHandler: ButtonsProviderImpl,
) : FrameLayout(context) {
    private var onButtonRendered: ((Any) -> Unit)? = null

    fun setOnButtonRenderedListener(listener: (Any) -> Unit) {
        onButtonRendered = listener
    }
}
