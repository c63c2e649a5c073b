/*
 * Builds Open Measurement sessions for native audio ads. getNativeAdSession configures the session
 * for audio creatives with audible impressions and turns each verification node into script
 * resources. It loads the measurement JavaScript through JsSdkFactory and creates the session.
 * When the banner content is loaded and its layout view exists, it marks the banner controls as
 * friendly obstructions and then registers the layout as the ad view. A node whose resources
 * cannot be built is logged and skipped, so the session is still created from the remaining nodes.
 */
package com.evtavio.sdk.services.openmeasurement.util

import android.content.Context
import android.view.View
import com.evtavio.sdk.data.models.VerificationNode
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.iab.omid.library.audiomob.adsession.AdSession
import com.iab.omid.library.audiomob.adsession.AdSessionConfiguration
import com.iab.omid.library.audiomob.adsession.AdSessionContext
import com.iab.omid.library.audiomob.adsession.CreativeType
import com.iab.omid.library.audiomob.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.audiomob.adsession.ImpressionType
import com.iab.omid.library.audiomob.adsession.Owner
import com.iab.omid.library.audiomob.adsession.Partner
import com.iab.omid.library.audiomob.adsession.VerificationScriptResource
import java.net.MalformedURLException
import java.net.URL

object AdSessionFactory {

    /**
     * Gives back null and leaves the session untouched when the view is null. Otherwise it
     * registers the view with purpose OTHER and the given text as the detail.
     */
    private fun addFriendlyObstruction(
        adSession: AdSession,
        view: View?,
        purpose: String
    ) = view?.let {
        adSession.addFriendlyObstruction(
            it,
            FriendlyObstructionPurpose.OTHER,
            purpose
        )
    }

    /**
     * Always returns a one-element list. If params is null or empty, the resource has no
     * parameters and vendorKey is not used. Otherwise the resource carries the vendor key and
     * params. A bad URL throws MalformedURLException from getURL, which the per-node catch in
     * getNativeAdSession handles.
     */
    private fun getVerificationScriptResources(resourcesUrl : String, params: String?, vendorKey: String) : List<VerificationScriptResource> {
        return params.let {
            if (it.isNullOrEmpty()) {
                listOf(
                    VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                        getURL(resourcesUrl)
                    )
                )
            } else {
                listOf(
                    VerificationScriptResource.createVerificationScriptResourceWithParameters(
                        vendorKey,
                        getURL(resourcesUrl), it
                    )
                )
            }
        }
    }

    /**
     * A null view is only logged. The session is then left with no ad view registered.
     */
    private fun registerAdView(view: View?, adSession: AdSession, amDebug:  IAMDebug) {
        if (view == null) {
            amDebug.log("Open Measurement can't find the activity's root view.")
            return
        }

        try {
            /* If the view has no size yet, registration is posted with View.post(Runnable)
               so that it runs once the view layout has finished. */
            if (view.width != 0 && view.height != 0) {
                adSession.registerAdView(view)
            } else {
                // The view has no size yet, so the check is repeated after layout. If the size is
                // still zero, nothing is registered and nothing is logged. An exception thrown
                // inside this posted block happens later on the view's thread, outside the
                // surrounding try.
                view.post {
                    if (view.width > 0 && view.height > 0) {
                        adSession.registerAdView(view)
                    }
                }
            }
        } catch (exception: Exception) {
            amDebug.log("Failed to register view with OM SDK: ${exception.message}")
        }
    }

    /**
     * Failures while loading the JavaScript or creating the configuration, context or session
     * reach the caller. Only per-node resource errors and ad view registration errors are caught
     * and logged here.
     */
    @Throws(Exception::class)
    fun getNativeAdSession(
        context: Context,
        customReferenceData: String?,
        verificationNodes: List<VerificationNode>,
        partnerVersion: String?,
        nbrAdLayout: View?,
        skipButton: View?,
        countdownText: View?,
        adProgressBar: View?,
        reportButton: View?,
        infoIcon: View?,
        isNbrContentLoaded: Boolean,
        amDebug: IAMDebug,
        muteButton: View?,
        unmuteButton: View?
    ): AdSession {
        // Audio creative and audible impression. Both impression and media events are owned
        // natively, and verification scripts are not isolated.
        val adSessionConfiguration: AdSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.AUDIO,
            ImpressionType.AUDIBLE, Owner.NATIVE, Owner.NATIVE, false
        )
        // The partner name is fixed, and the version is passed through even when it is null.
        val partner: Partner = Partner.createPartner("Evtavio", partnerVersion)

        val verificationScriptResources = mutableListOf<VerificationScriptResource>()
        // Each node is wrapped in its own try, so one malformed URL drops only that vendor's
        // resource.
        verificationNodes.forEach { node ->
                try {
                    val resources = getVerificationScriptResources(node.resource,node.parameters,node.vendor)
                    verificationScriptResources.addAll(resources)
                } catch (exception: Exception) {
                    amDebug.log("Unable to instantiate session context: Failed to create verification resource for vendor. error: ${exception.message}")
                }
        }

        // The content URL is null. customReferenceData is passed through unchanged.
        val adSessionContext : AdSessionContext = AdSessionContext.createNativeAdSessionContext(partner,
            JsSdkFactory.getJsSdk(context, amDebug), verificationScriptResources, null, customReferenceData)
        val adSession: AdSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext)

        // If the content is not loaded or the layout is null, the session is returned with no
        // obstructions and no ad view registered.
        if (isNbrContentLoaded) {
            nbrAdLayout?.let {
                addFriendlyObstruction(adSession, skipButton, "Banner skip button")
                addFriendlyObstruction(adSession, countdownText, "Banner countdown text")
                addFriendlyObstruction(adSession, adProgressBar, "Banner progress bar")
                addFriendlyObstruction(adSession, reportButton, "Banner report button")
                addFriendlyObstruction(adSession, infoIcon, "Banner report info icon")
                addFriendlyObstruction(adSession, muteButton, "Mute button")
                addFriendlyObstruction(adSession, unmuteButton, "Unmute button")

                // Obstructions are added before the layout is registered as the ad view.
                registerAdView(it, adSession, amDebug)
            }
        }
        return adSession
    }

    /**
     * A null or malformed string throws MalformedURLException.
     */
    @Throws(MalformedURLException::class)
    fun getURL(_url: String?): URL {
        return URL(_url)
    }
}
