package com.evtavio.sdk.interfaces.managers

import android.content.Context
import android.view.View
import com.evtavio.sdk.data.models.AdConfiguration
import com.evtavio.sdk.data.models.InternalAudioAd

/**
 * Interface defining methods for managing UI elements.
 *
 * This interface declares the responsibility to initialize UI elements
 * based on the provided context and ad configuration.
 */
internal interface IUiManager {
    /**
     * Callback functions that are invoked when a banner is displayed.
     */
    var onBannerDisplayed: MutableList<
        (
            isVideoMode: Boolean,
            videoContainer: View?,
            internalAudioAd: InternalAudioAd?,
            root: View?,
            containerView: View?,
            iconImageView: View?,
            captionTextView: View?,
            privacyIconView: View?,
            creativeImageView: View?,
            ctaTextView: View?,
        ) -> Unit,
        >

    /**
     * Initializes the UI elements for the SDK based on the provided context and configuration.
     *
     * @param context The context used to access resources and create views.
     * @param configuration An optional [AdConfiguration] that specifies the configuration settings
     *                      for the UI elements.
     */
    abstract fun initializeUiElements(
        context: Context,
        configuration: AdConfiguration?,
    )
}
