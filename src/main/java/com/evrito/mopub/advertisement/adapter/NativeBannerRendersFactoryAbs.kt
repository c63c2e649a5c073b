/*
 * Supplies the renderers that NativeBannerAdapter registers on its MoPubNative, here a single
 * MoPub static native renderer. The layout comes from nativeAdRendererLayoutId, keyed by renderer
 * class, ad size and orientation, which subclasses may override. createViewBinder maps a layout to
 * the shared set of view ids, which onNativeLoad also looks up for its scrolling setup.
 */
package com.evrito.mopub.advertisement.adapter

import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.BaseNativeAd
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import com.evrito.mopub.R
import com.evrito.mopub.advertisement.BannerOrientation

abstract class NativeBannerRendersFactoryAbs : NativeBannerRendersFactory {

    private fun createMopubNativeAdRenderer(size: MoPubView.MoPubAdSize,
                                            orientation: BannerOrientation): MoPubStaticNativeAdRenderer {
        // The renderer class is passed along so an overriding nativeAdRendererLayoutId can choose
        // a different layout for it.
        return MoPubStaticNativeAdRenderer(
                createViewBinder(nativeAdRendererLayoutId(
                        MoPubStaticNativeAdRenderer::class.java,
                        size,
                        orientation)))
    }

    /**
     * The base ignores renderClass; any size but HEIGHT_90 falls to the 50 layouts. Example:
     * HEIGHT_250 with VERTICAL returns native_v_banner_width_50.
     */
    protected open fun nativeAdRendererLayoutId(renderClass: Class<*>,
                                                size: MoPubView.MoPubAdSize,
                                                orientation: BannerOrientation): Int {
        return when (size) {
            MoPubView.MoPubAdSize.HEIGHT_90 -> {
                if (orientation == BannerOrientation.HORIZONTAL) {
                    R.layout.native_h_banner_height_90
                } else {
                    R.layout.native_v_banner_width_90
                }
            }
            else -> {
                if (orientation == BannerOrientation.HORIZONTAL) {
                    R.layout.native_h_banner_height_50
                } else {
                    R.layout.native_v_banner_width_50
                }
            }
        }
    }

    /**
     * Binds a main image id, unlike the media-layout binders used by some subclasses, so the
     * chosen layout determines which bound views are filled.
     */
    protected fun createViewBinder(layoutId: Int): ViewBinder {
        return ViewBinder
                .Builder(layoutId)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .iconImageId(R.id.native_icon_image)
                .mainImageId(R.id.native_main_image)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .callToActionId(R.id.native_cta)
                .build()
    }

    override fun renders(size: MoPubView.MoPubAdSize,
                         orientation: BannerOrientation,
                         bannerClickSettings: BannerClickSettings): List<MoPubAdRenderer<out BaseNativeAd>> {
        // A one-element list; subclasses extend it by calling super.
        return listOf(createMopubNativeAdRenderer(size, orientation))
    }
}
