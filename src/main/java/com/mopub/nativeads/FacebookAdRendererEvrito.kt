/*
 * Renders native ads into a layout inflated from resource ids. A FacebookViewBinderEvrito, built
 * with its Builder, holds the layout id and the id of each child view. createAdView inflates the
 * layout, and renderAdView looks up or creates a FacebookNativeViewHolderEvrito for that view and
 * caches it, then populateViews fills the text views. populateViews also passes this renderer's
 * click count and area factor to the ClickableAreaFactorView and places a fresh AdOptionsView in
 * the ad choices container. A child whose lookup fails stays null in the holder.
 */
package com.mopub.nativeads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.mopub.common.Preconditions
import com.evrito.mopub.utils.ClickableAreaFactorView
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * allowedFullAreaClickCount and clickableAreaFactor are copied unchanged into every
 * ClickableAreaFactorView this renderer fills.
 */
class FacebookAdRendererEvrito(
    mViewBinder: FacebookViewBinderEvrito,
    allowedFullAreaClickCount: Int,
    clickableAreaFactor: Float
) : MoPubAdRenderer<FacebookNative.a> {

    private val viewBinder: FacebookViewBinderEvrito = mViewBinder
    private val allowedFullAreaClickCount: Int = allowedFullAreaClickCount
    private val clickableAreaFactor: Float = clickableAreaFactor
    /**
     * Weak keys and weakly held holders let a holder be collected together with its view. A view
     * rendered again reuses its cached holder instead of searching the layout a second time.
     */
    private val viewHolders = WeakHashMap<View, WeakReference<FacebookNativeViewHolderEvrito>>()

    /**
     * Each text view is passed as found by the holder, so a view missing from the layout reaches
     * addTextView as null.
     */
    private fun populateViews(evrito: FacebookNativeViewHolderEvrito, nativeAd: FacebookNative.a) =
        nativeAd.run {
            NativeRendererHelper.addTextView(evrito.titleView, title)
            NativeRendererHelper.addTextView(evrito.textView, text)
            NativeRendererHelper.addTextView(evrito.callToActionView, callToAction)
            NativeRendererHelper.addTextView(evrito.advertiserNameView, advertiserName)
            NativeRendererHelper.addTextView(evrito.sponsoredLabelView, sponsoredName)

            // The values are set only when the layout has a ClickableAreaFactorView. They
            // overwrite whatever a previous render left on a reused view.
            evrito.clickableAreaFactorView?.run {
                allowedFullAreaClickCount = this@FacebookAdRendererEvrito.allowedFullAreaClickCount
                factor = this@FacebookAdRendererEvrito.clickableAreaFactor
            }

            val adChoicesContainer = evrito.adChoicesContainer
            g(evrito.mainView, evrito.mediaView, evrito.adIconView)

            if (adChoicesContainer != null) {
                // Clearing first keeps a reused view from collecting one AdOptionsView per render.
                adChoicesContainer.removeAllViews()
                // The NativeAdLayout is passed only when the root view is one; any other root
                // gives null.
                val facebookAdChoicesView: FrameLayout = AdOptionsView(
                    adChoicesContainer.context,
                    facebookNativeAd,
                    if (evrito.mainView is NativeAdLayout) evrito.mainView as NativeAdLayout else null
                )
                // The end alignment is added only if the options view already has RelativeLayout
                // params; otherwise the safe cast yields null and no rule is set.
                facebookAdChoicesView.run {
                    (layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.ALIGN_PARENT_END)
                }
                adChoicesContainer.addView(facebookAdChoicesView)
            }
        }

    override fun createAdView(
        context: Context,
        group: ViewGroup?
    ): View {
        // attachToRoot is false: group supplies only layout params, and the caller adds the
        // returned view.
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, group, false)
    }

    override fun supports(nativeAd: BaseNativeAd): Boolean {
        return nativeAd is FacebookNative.a
    }

    override fun renderAdView(
        view: View,
        facebookNativeAd: FacebookNative.a
    ) {
        Preconditions.checkNotNull(facebookNativeAd)
        Preconditions.checkNotNull(view)

        // A rebuild happens both when the view has no entry and when its weakly held holder has
        // been collected.
        var evrito: FacebookNativeViewHolderEvrito? = viewHolders[view]?.get()
        if (evrito == null) {
            evrito = FacebookNativeViewHolderEvrito.fromViewBinder(
                view,
                viewBinder
            )
            viewHolders[view] = WeakReference(evrito)
        }
        populateViews(evrito, facebookNativeAd)
        // Extras are applied after the standard fields, using the binder's name-to-id map and the
        // ad's own extras.
        NativeRendererHelper.updateExtras(evrito.mainView, viewBinder.extras, facebookNativeAd.extras)
    }

    /**
     * Values are read from the builder once, at build time. extras is copied into a new HashMap,
     * so later builder calls do not change a binder already built.
     */
    class FacebookViewBinderEvrito private constructor(builder: Builder) {
        val layoutId: Int = builder.layoutId
        val titleId: Int = builder.titleId
        val textId: Int = builder.textId
        val callToActionId: Int = builder.callToActionId
        val adChoicesRelativeLayoutId: Int = builder.adChoicesRelativeLayoutId
        val extras: HashMap<String, Int> = HashMap(builder.extras)
        val mediaViewId: Int = builder.mediaViewId
        val adIconViewId: Int = builder.adIconViewId
        val advertiserNameId: Int = builder.advertiserNameId
        val sponsoredLabelId: Int = builder.sponsoredLabelId
        val clickableAreaFactorId: Int = builder.clickableAreaFactorId

        /**
         * Only layoutId is required; every other id defaults to 0. The properties are public vars,
         * so they can be set directly as well as through the chained setters.
         */
        class Builder(
            var layoutId: Int,
            var titleId: Int = 0,
            var textId: Int = 0,
            var callToActionId: Int = 0,
            var adChoicesRelativeLayoutId: Int = 0,
            var extras: MutableMap<String, Int> = linkedMapOf(),
            var mediaViewId: Int = 0,
            var adIconViewId: Int = 0,
            var advertiserNameId: Int = 0,
            var sponsoredLabelId: Int = 0,
            var clickableAreaFactorId: Int = 0
        ) {
            fun titleId(titleId: Int): Builder {
                this.titleId = titleId
                return this
            }

            fun textId(textId: Int): Builder {
                this.textId = textId
                return this
            }

            fun callToActionId(callToActionId: Int): Builder {
                this.callToActionId = callToActionId
                return this
            }

            fun adChoicesRelativeLayoutId(adChoicesRelativeLayoutId: Int): Builder {
                this.adChoicesRelativeLayoutId = adChoicesRelativeLayoutId
                return this
            }

            /**
             * A null map leaves extras unchanged. A non-null map replaces it entirely, so entries
             * added earlier with addExtra are lost. For example, addExtra("a", 1) then
             * extras(mapOf("b" to 2)) leaves only "b".
             */
            fun extras(
                map: Map<String, Int>?
            ): Builder {
                if (map != null) {
                    extras = HashMap(map)
                }
                return this
            }

            /**
             * The entry goes into whichever map is current, so after extras(map) it lands in the
             * copy made there.
             */
            fun addExtra(key: String, resourceId: Int): Builder {
                extras[key] = resourceId
                return this
            }

            fun mediaViewId(
                mediaViewId: Int
            ): Builder {
                this.mediaViewId = mediaViewId
                return this
            }

            fun adIconViewId(
                adIconViewId: Int
            ): Builder {
                this.adIconViewId = adIconViewId
                return this
            }

            fun advertiserNameId(
                advertiserNameId: Int
            ): Builder {
                this.advertiserNameId = advertiserNameId
                return this
            }

            /**
             * Unlike the other setters, this one's name differs from the field it sets:
             * sponsoredNameId stores sponsoredLabelId.
             */
            fun sponsoredNameId(
                sponsoredLabelId: Int
            ): Builder {
                this.sponsoredLabelId = sponsoredLabelId
                return this
            }

            fun clickableAreaFactorId(clickableAreaFactorId: Int): Builder {
                this.clickableAreaFactorId = clickableAreaFactorId
                return this
            }

            fun build(): FacebookViewBinderEvrito {
                return FacebookViewBinderEvrito(this)
            }
        }
    }

    /**
     * The private constructor limits creation to fromViewBinder, and the private setters make the
     * fields read-only outside this class.
     */
    class FacebookNativeViewHolderEvrito private constructor() {
        var mainView: View? = null
            private set
        var titleView: TextView? = null
            private set
        var textView: TextView? = null
            private set
        var callToActionView: TextView? = null
            private set
        var adChoicesContainer: RelativeLayout? = null
            private set
        var mediaView: MediaView? = null
            private set
        var adIconView: MediaView? = null
            private set
        var advertiserNameView: TextView? = null
            private set
        var sponsoredLabelView: TextView? = null
            private set
        var clickableAreaFactorView: ClickableAreaFactorView? = null
            private set
        /**
         * Every child view found is stored here under its own view id, beside its typed field.
         */
        val viewMap: MutableMap<Int, View> = HashMap()

        companion object {

            // Each lookup uses a safe cast. A missing view, or one of a different type, leaves its
            // field null and adds nothing to viewMap. mainView is always the given root view.
            fun fromViewBinder(
                view: View,
                facebookViewBinder: FacebookViewBinderEvrito
            ): FacebookNativeViewHolderEvrito {
                val evrito =
                    FacebookNativeViewHolderEvrito()
                evrito.mainView = view
                (view.findViewById(facebookViewBinder.titleId) as? TextView)?.run {
                    // The key is the found view's own id, which for a successful lookup equals the
                    // binder's titleId.
                    evrito.viewMap[id] = this
                    evrito.titleView = this
                }
                (view.findViewById(facebookViewBinder.textId) as? TextView)?.run {
                    evrito.viewMap[id] = this
                    evrito.textView = this
                }
                (view.findViewById(facebookViewBinder.callToActionId) as? TextView)?.run {
                    evrito.viewMap[id] = this
                    evrito.callToActionView = this
                }
                (view.findViewById(facebookViewBinder.adChoicesRelativeLayoutId) as? RelativeLayout)?.run {
                    evrito.viewMap[id] = this
                    evrito.adChoicesContainer = this
                }
                (view.findViewById(facebookViewBinder.mediaViewId) as? MediaView)?.run {
                    evrito.viewMap[id] = this
                    evrito.mediaView = this
                }
                (view.findViewById(facebookViewBinder.adIconViewId) as? MediaView)?.run {
                    evrito.viewMap[id] = this
                    evrito.adIconView = this
                }
                (view.findViewById(facebookViewBinder.advertiserNameId) as? TextView)?.run {
                    evrito.viewMap[id] = this
                    evrito.advertiserNameView = this
                }
                (view.findViewById(facebookViewBinder.sponsoredLabelId) as? TextView)?.run {
                    evrito.viewMap[id] = this
                    evrito.sponsoredLabelView = this
                }
                (view.findViewById(facebookViewBinder.clickableAreaFactorId) as? ClickableAreaFactorView)?.run {
                    evrito.viewMap[id] = this
                    evrito.clickableAreaFactorView = this
                }
                return evrito
            }
        }
    }
}
