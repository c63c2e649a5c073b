/*
 * Extends the base renderer factory with Verizon, Google Play Services and Smaato native renderers
 * and supplies local extras for the native request. renders returns them in a fixed order,
 * Verizon, then the base static renderer, then Google, then Smaato, and NativeBannerAdapter
 * registers them in that order. Only the Google renderer gets its own admob layouts, through the
 * nativeAdRendererLayoutId override; Smaato and Verizon fall back to the base layouts. Google and
 * Smaato bind a media layout instead of a main image, while Verizon reuses the base
 * createViewBinder.
 */
package com.evrito.mopub.advertisement.adapter

import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.BaseNativeAd
import com.mopub.nativeads.GooglePlayServicesAdRenderer
import com.mopub.nativeads.GooglePlayServicesViewBinder
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.SmaatoMoPubNativeRenderer
import com.mopub.nativeads.SmaatoMoPubNativeViewBinder
import com.mopub.nativeads.VerizonNativeAdRenderer
import com.evrito.mopub.R
import com.evrito.mopub.advertisement.BannerOrientation

/**
 * Concrete common mopub implementation impl.
 */
open class NativeBannerRendersFactoryCommon : NativeBannerRendersFactoryAbs() {

    /**
     * Binds native_media_layout in place of a main image id; its layout comes from the admob
     * branch of nativeAdRendererLayoutId.
     */
    private fun createGoogleNativeAdRenderer(size: MoPubView.MoPubAdSize, orientation: BannerOrientation): GooglePlayServicesAdRenderer {
        return GooglePlayServicesAdRenderer(GooglePlayServicesViewBinder.Builder(
                nativeAdRendererLayoutId(
                        GooglePlayServicesAdRenderer::class.java,
                        size,
                        orientation))
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .iconImageId(R.id.native_icon_image)
                .mediaLayoutId(R.id.native_media_layout)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .callToActionId(R.id.native_cta)
                .build())
    }

    /**
     * Smaato is not matched by the class check in nativeAdRendererLayoutId, so it uses the same
     * base layouts as the static renderer, binding a media layout within them.
     */
    private fun createSmaatoNativeAdRenderer(size: MoPubView.MoPubAdSize,
                                             orientation: BannerOrientation): SmaatoMoPubNativeRenderer {
        return SmaatoMoPubNativeRenderer(
                SmaatoMoPubNativeViewBinder.Builder(
                        nativeAdRendererLayoutId(
                                SmaatoMoPubNativeRenderer::class.java,
                                size,
                                orientation))
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .iconImageId(R.id.native_icon_image)
                        .mediaLayoutId(R.id.native_media_layout)
                        .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                        .callToActionId(R.id.native_cta)
                        .build())
    }

    private fun createVerizonAdRenderer(size: MoPubView.MoPubAdSize,
                                        orientation: BannerOrientation): VerizonNativeAdRenderer {
        // Uses the shared base view binder with the base layouts, identical in binding to the
        // static MoPub renderer.
        return VerizonNativeAdRenderer(
                createViewBinder(nativeAdRendererLayoutId(
                        VerizonNativeAdRenderer::class.java,
                        size,
                        orientation)))
    }

    override fun nativeAdRendererLayoutId(renderClass: Class<*>,
                                          size: MoPubView.MoPubAdSize,
                                          orientation: BannerOrientation): Int {
        // The comparison is on the exact class, so only GooglePlayServicesAdRenderer gets admob
        // layouts. Example: Google, HEIGHT_90, VERTICAL gives native_admob_v_banner_width_90;
        // Smaato, HEIGHT_50, HORIZONTAL goes to super and gives native_h_banner_height_50.
        return if (renderClass == GooglePlayServicesAdRenderer::class.java) {
            when (size) {
                MoPubView.MoPubAdSize.HEIGHT_90 -> {
                    if (orientation == BannerOrientation.HORIZONTAL) {
                        R.layout.native_admob_h_banner_height_90
                    } else {
                        R.layout.native_admob_v_banner_width_90
                    }
                }
                else -> {
                    if (orientation == BannerOrientation.HORIZONTAL) {
                        R.layout.native_admob_h_banner_height_50
                    } else {
                        R.layout.native_admob_v_banner_width_50
                    }
                }
            }
        } else {
            super.nativeAdRendererLayoutId(renderClass, size, orientation)
        }
    }

    override fun nativeBannerLocalExtras(): Map<String, Any> {
        // A fresh immutable map on each call; createNativeBanner sets it on the MoPubNative as
        // local extras, keyed by the adapter's flag constant.
        return mapOf(NativeBannerAdapter.FACEBOOK_NATIVE_BANNER_FLAG to true,
                "ad_choices_placement" to 0)
    }

    override fun renders(size: MoPubView.MoPubAdSize,
                         orientation: BannerOrientation,
                         bannerClickSettings: BannerClickSettings): List<MoPubAdRenderer<out BaseNativeAd>> {
        // bannerClickSettings is passed through to the base unchanged; neither class reads it when
        // building renderers.
        val baseRenderers = super.renders(size, orientation, bannerClickSettings)

        // The list order is the order NativeBannerAdapter registers the renderers, with the base
        // renderers placed between Verizon and Google.
        return mutableListOf<MoPubAdRenderer<out BaseNativeAd>>().apply {
            add(createVerizonAdRenderer(size, orientation))
            addAll(baseRenderers)
            add(createGoogleNativeAdRenderer(size, orientation))
            add(createSmaatoNativeAdRenderer(size, orientation))
        }
    }
}
