/*
 * Contract for a loadable banner that is shown inside a container and later hidden.
 */
package com.jaldavo.sdk.internal

import android.view.ViewGroup

interface BannerDisplay : Loadable {
    fun show(
        container: ViewGroup,
        orientation: Orientation,
        bannerLayout: InternalStub?,
        placement: String?
    )
    fun hide()
}
