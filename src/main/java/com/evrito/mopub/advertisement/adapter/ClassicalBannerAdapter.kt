/*
 * Shows ads through a MoPub banner view. doRequest creates the view on first use and loads an ad
 * of the inherited mopubBannerSize. The listener callbacks pass load, failure and click to the
 * base class. A failure also calls doInvalidate, which destroys the view and drops it, so the next
 * request builds a new one. bannerWrapper puts the banner into the container, and rotates it for
 * vertical orientation.
 */
package com.evrito.mopub.advertisement.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation

import timber.log.Timber

internal class ClassicalBannerAdapter(adUnitId: String) : CommonBannerAdapter(adUnitId), MoPubView.BannerAdListener {
    override val allowedCache: Boolean = false
    override val format: AdFormat = AdFormat.BANNER

    private var classicalBanner: MoPubView? = null

    /**
     * Создать баннер MoPub
     */
    private fun createClassicalBanner(): MoPubView? {
        // The container's context is used first. If both contexts are null, no view is created,
        // and the safe call in loadBanner then loads nothing.
        val context = container?.context ?: context
        return context?.let {
            Timber.d("[MOPUB] adEvent create ClassicalBanner adUnitId: $adUnitId, size: ${mopubBannerSize.toInt()}")
            MoPubView(it).apply {
                setAdUnitId(this@ClassicalBannerAdapter.adUnitId)
                setBannerAdListener(this@ClassicalBannerAdapter)
            }
        }
    }

    private fun loadBanner() {
        // The view is kept between requests until doInvalidate sets it to null.
        if (classicalBanner == null) {
            classicalBanner = createClassicalBanner()
        }
        classicalBanner?.loadAd(mopubBannerSize)
    }

    override fun bannerWrapper(container: ViewGroup, banner: View) {
        val width: Int
        val height: Int

        val wrapper = FrameLayout(container.context)

        // The local named height is passed as the layout width. In vertical mode the wrapper is as
        // long as the container is tall and as thick as the banner in px. Turned by -90 degrees,
        // it fills a container that is shrunk to that px width.
        if (orientation == BannerOrientation.VERTICAL) {
            height = container.height
            width = convertToPxSize(container.context, mopubBannerSize)
            wrapper.rotation = -90f
            container.apply {
                layoutParams.width = width
                requestLayout()
            }
        } else {
            // In horizontal mode the wrapper spans the container's width and is as thick as the
            // banner in px, with no rotation.
            height = container.width
            width = convertToPxSize(container.context, mopubBannerSize)
        }

        container.addView(wrapper, FrameLayout.LayoutParams(height, width, Gravity.CENTER))
        wrapper.addView(banner, FrameLayout.LayoutParams(height, width, Gravity.CENTER))
    }

    override fun doInvalidate() {
        super.doInvalidate()
        classicalBanner?.let {
            Timber.d("[MOPUB] Destroy classical banner")
            it.destroy()
        }
        // Clearing the field makes loadBanner create a fresh view on the next request.
        classicalBanner = null
    }

    override fun doRequest() {
        super.doRequest()
        loadBanner()
    }

    /**
     * BannerAdListener
     */
    override fun onBannerLoaded(banner: MoPubView) {
        doLoaded(banner)
    }

    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) {
        // The failure is reported before the view is destroyed.
        doFailed(errorCode)
        doInvalidate()
    }

    override fun onBannerClicked(banner: MoPubView) {
        doClick()
    }

    override fun onBannerExpanded(banner: MoPubView) {
    }

    override fun onBannerCollapsed(banner: MoPubView) {
    }
}
