/*
 * Builds the list of native ad renderers, one per ad network, that can draw a native ad as a
 * banner. `renders` calls each `create…` function in a fixed order. Each one asks
 * `nativeAdRendererLayoutId` for a layout resource, builds a view binder that maps the shared
 * `R.id.native_*` views into that layout, and wraps it in the network's renderer. The layout
 * lookup branches on the renderer class, then on whether the size is `HEIGHT_90`, then on whether
 * the orientation is `HORIZONTAL`. Only the Facebook renderer uses `BannerClickSettings`, which
 * become an allowed-click count and a fractional clickable-area factor.
 */
package com.evrito.mopub.advertisement.adapter

import com.mopub.mobileads.MoPubView
import com.mopub.mobileads.MoPubView.MoPubAdSize.HEIGHT_90
import com.mopub.nativeads.BaseNativeAd
import com.mopub.nativeads.FacebookAdRenderer
import com.mopub.nativeads.FacebookAdRendererEvrito
import com.mopub.nativeads.GooglePlayServicesAdRenderer
import com.mopub.nativeads.GooglePlayServicesViewBinder
import com.mopub.nativeads.InMobiNativeAdRenderer
import com.mopub.nativeads.MediaViewBinder
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.MyTargetAdRenderer
import com.mopub.nativeads.PangleAdRenderer
import com.mopub.nativeads.PangleAdViewBinder
import com.mopub.nativeads.SmaatoMoPubNativeRenderer
import com.mopub.nativeads.VerizonNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import com.evrito.mopub.R
import com.evrito.mopub.advertisement.BannerOrientation

/**
 * Holds no state, so every `renders` call builds fresh renderer and binder instances.
 */
class NativeBannerRendersFactoryImpl : NativeBannerRendersFactory {

    /**
     * Returns eight renderers in the order listed. All of them share the same size and
     * orientation, and only the Facebook one receives the click settings.
     */
    override fun renders(
        size: MoPubView.MoPubAdSize,
        orientation: BannerOrientation,
        bannerClickSettings: BannerClickSettings,
    ): List<MoPubAdRenderer<out BaseNativeAd>> = listOf(
        createMopubNativeAdRenderer(size, orientation),
        createGoogleNativeAdRenderer(size, orientation),
        createFacebookNativeAdRenderer(size, orientation, bannerClickSettings),
        createVerizonAdRenderer(size, orientation),
        createMyTargetAdRenderer(size, orientation),
        createInMobiAdRenderer(size, orientation),
        createPangleAdRenderer(size, orientation),
        createSmaatoAdRenderer(size, orientation),
    )

    private fun createVerizonAdRenderer(adSize: MoPubView.MoPubAdSize, orientation: BannerOrientation) : VerizonNativeAdRenderer {
        // `VerizonNativeAdRenderer` has no branch of its own in `nativeAdRendererLayoutId`, so it
        // falls to the generic `native_h_banner_*` / `native_v_banner_*` layouts.
        val layoutId = nativeAdRendererLayoutId(VerizonNativeAdRenderer::class.java, adSize, orientation)
        // The Verizon, MyTarget, InMobi and MoPub static binders set the same six view IDs and
        // receive the same generic layout, so all four bind identically.
        val binder = ViewBinder.Builder(layoutId)
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mainImageId(R.id.native_main_image)
            .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
            .callToActionId(R.id.native_cta)
            .build()
        return VerizonNativeAdRenderer(binder)
    }

    private fun createMyTargetAdRenderer(adSize: MoPubView.MoPubAdSize, orientation: BannerOrientation) : MyTargetAdRenderer {
        // `MyTargetAdRenderer` also falls to the generic `else` layouts in the lookup.
        val layoutId = nativeAdRendererLayoutId(MyTargetAdRenderer::class.java, adSize, orientation)
        val binder = ViewBinder.Builder(layoutId)
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mainImageId(R.id.native_main_image)
            .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
            .callToActionId(R.id.native_cta)
            .build()
        return MyTargetAdRenderer(binder)
    }

    /**
     * This function creates a FacebookAdRendererEvrito which holds a ViewBinder to its
     * layout. ViewBinders bind your assets in your own unique native ad layout against
     * a strongly typed vanilla Java object that contains native ad assets from your ad network.
     * @return FacebookAdRendererEvrito
     */
    private fun createFacebookNativeAdRenderer(adSize: MoPubView.MoPubAdSize, orientation: BannerOrientation, bannerClickSettings: BannerClickSettings) : FacebookAdRendererEvrito {
        // The layout is looked up with FacebookAdRenderer, not FacebookAdRendererEvrito. The lookup
        // compares classes exactly, so the Evrito class would fall through to the generic layouts
        // instead of the facebook ones.
        val layoutId = nativeAdRendererLayoutId(FacebookAdRenderer::class.java, adSize, orientation)
        // Unlike the other binders, this one binds the icon through `adIconViewId`, puts ad
        // choices into `ad_choices_container` instead of a privacy icon, sets no main image or
        // media view, and adds the `clickable_area` view.
        val facebookViewBinder = FacebookAdRendererEvrito.FacebookViewBinderEvrito.Builder(layoutId)
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .adIconViewId(R.id.native_icon_image)
            .adChoicesRelativeLayoutId(R.id.ad_choices_container)
            .callToActionId(R.id.native_cta)
            .clickableAreaFactorId(R.id.clickable_area)
            .build()
        val allowedClicks = bannerClickSettings.numberOfAllowedClicks
        // Converts a percentage into a fraction with float division, so 75 becomes 0.75f and 5
        // becomes 0.05f rather than 0. No range check is made, so 150 would pass on as 1.5f.
        val clickableAreaFactor = bannerClickSettings.clickableAreaFactor / 100f
        return FacebookAdRendererEvrito(facebookViewBinder, allowedClicks, clickableAreaFactor)
    }

    private fun createPangleAdRenderer(adSize: MoPubView.MoPubAdSize, orientation: BannerOrientation) : PangleAdRenderer {
        // Pangle has its own layout branch.
        val layoutId = nativeAdRendererLayoutId(PangleAdRenderer::class.java, adSize, orientation)
        // Binds the media view to `native_main_image` and sets no privacy-information icon.
        val pangleViewBinder = PangleAdViewBinder.Builder(layoutId)
            .titleId(R.id.native_title)
            .decriptionTextId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mediaViewIdId(R.id.native_main_image)
            .callToActionId(R.id.native_cta)
            .build()
        return PangleAdRenderer(pangleViewBinder)
    }

    private fun createSmaatoAdRenderer(adSize: MoPubView.MoPubAdSize, orientation: BannerOrientation) : SmaatoMoPubNativeRenderer {
        val layoutId = nativeAdRendererLayoutId(SmaatoMoPubNativeRenderer::class.java, adSize, orientation)
        // Uses `MediaViewBinder`, so `native_main_image` is bound as a media layout, not as a
        // plain image.
        val smaatoAdViewBinder = MediaViewBinder.Builder(layoutId)
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mediaLayoutId(R.id.native_main_image)
            .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
            .callToActionId(R.id.native_cta)
            .build()
        return SmaatoMoPubNativeRenderer(smaatoAdViewBinder)
    }

    private fun createInMobiAdRenderer(adSize: MoPubView.MoPubAdSize, orientation: BannerOrientation) : InMobiNativeAdRenderer {
        // InMobi has no dedicated branch and gets the generic layouts.
        val layoutId = nativeAdRendererLayoutId(InMobiNativeAdRenderer::class.java, adSize, orientation)
        val inmobiViewBinder = ViewBinder.Builder(layoutId)
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mainImageId(R.id.native_main_image)
            .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
            .callToActionId(R.id.native_cta)
            .build()
        return InMobiNativeAdRenderer(inmobiViewBinder)
    }

    private fun createMopubNativeAdRenderer(adSize: MoPubView.MoPubAdSize, orientation: BannerOrientation) : MoPubStaticNativeAdRenderer {
        // The MoPub static renderer gets the generic layouts as well.
        val layoutId = nativeAdRendererLayoutId(MoPubStaticNativeAdRenderer::class.java, adSize, orientation)
        val viewBinder = ViewBinder.Builder(layoutId)
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mainImageId(R.id.native_main_image)
            .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
            .callToActionId(R.id.native_cta)
            .build()
        return MoPubStaticNativeAdRenderer(viewBinder)
    }

    /**
     * This function creates a GooglePlayServicesAdRenderer which holds a ViewBinder to its
     * layout. ViewBinders bind your assets in your own unique native ad layout against
     * a strongly typed vanilla Java object that contains native ad assets from your ad network.
     * @return GooglePlayServicesAdRenderer
     */
    private fun createGoogleNativeAdRenderer(adSize: MoPubView.MoPubAdSize, orientation: BannerOrientation) : GooglePlayServicesAdRenderer {
        val layoutId = nativeAdRendererLayoutId(GooglePlayServicesAdRenderer::class.java, adSize, orientation)
        // Like Smaato, this binder maps `native_main_image` as a media layout through
        // `mediaLayoutId`.
        val viewBinder = GooglePlayServicesViewBinder.Builder(layoutId)
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .iconImageId(R.id.native_icon_image)
            .mediaLayoutId(R.id.native_main_image)
            .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
            .callToActionId(R.id.native_cta)
            .build()
        return GooglePlayServicesAdRenderer(viewBinder)
    }

    /**
     * Compares `Class` objects with `==`, which matches only that exact class; a subclass never
     * reaches its parent's branch. Any size other than `HEIGHT_90` takes the `_50` layout, and any
     * orientation other than `HORIZONTAL` takes the `v` layout. For example,
     * `GooglePlayServicesAdRenderer` with a non-90 size and a vertical orientation resolves to
     * `native_admob_v_banner_width_50`.
     */
    private fun nativeAdRendererLayoutId(rendererClass: Class<out Any>, adSize: MoPubView.MoPubAdSize, orientation: BannerOrientation): Int =
        when {
            rendererClass == GooglePlayServicesAdRenderer::class.java ->
                when (adSize) {
                    // Horizontal layouts are named by height and vertical ones by width, with both
                    // using the same 90 or 50 number.
                    HEIGHT_90 -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_admob_h_banner_height_90 else R.layout.native_admob_v_banner_width_90
                    else -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_admob_h_banner_height_50 else R.layout.native_admob_v_banner_width_50
                }
            rendererClass == SmaatoMoPubNativeRenderer::class.java ->
                when (adSize) {
                    HEIGHT_90 -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_smaato_h_banner_height_90 else R.layout.native_smaato_v_banner_width_90
                    else -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_smaato_h_banner_height_50 else R.layout.native_smaato_v_banner_width_50
                }
            rendererClass == FacebookAdRenderer::class.java ->
                when (adSize) {
                    HEIGHT_90 -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_facebook_h_banner_height_90 else R.layout.native_facebook_v_banner_width_90
                    else -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_facebook_h_banner_height_50 else R.layout.native_facebook_v_banner_width_50
                }
            rendererClass == PangleAdRenderer::class.java ->
                when (adSize) {
                    HEIGHT_90 -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_pangle_h_banner_height_90 else R.layout.native_pangle_v_banner_width_90
                    else -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_pangle_h_banner_height_50 else R.layout.native_pangle_v_banner_width_50
                }
            else ->
                when (adSize) {
                    HEIGHT_90 -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_h_banner_height_90 else R.layout.native_v_banner_width_90
                    else -> if (orientation == BannerOrientation.HORIZONTAL)
                        R.layout.native_h_banner_height_50 else R.layout.native_v_banner_width_50
                }
        }
}
