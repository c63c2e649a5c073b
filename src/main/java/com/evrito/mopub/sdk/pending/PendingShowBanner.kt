/*
 * A deferred banner display: execute shows a banner in the stored container with the stored size
 * and orientation, but only when the SDK is initialized.
 */
package com.evrito.mopub.sdk.pending

import android.view.ViewGroup
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.sdk.MopubSdk
import java.lang.ref.WeakReference

internal class PendingShowBanner(
    private val mopubSdk: MopubSdk,
    container: ViewGroup,
    private val size: BannerSize,
    private val orientation: BannerOrientation
) : PendingCommand {

    override val type: CommandType = CommandType.BANNER
    /**
     * The container is held weakly so a waiting command does not keep the view alive. Once it is
     * collected, execute returns early and container reads null.
     */
    private val containerRef = WeakReference(container)
    val container: ViewGroup?
        get() = containerRef.get()

    override fun execute() {
        if (mopubSdk.isInitialize()) {
            val container = containerRef.get() ?: return
            mopubSdk.showBanner(container, size, orientation)
        }
    }

}
