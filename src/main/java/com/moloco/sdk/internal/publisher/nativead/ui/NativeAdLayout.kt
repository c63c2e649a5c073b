package com.moloco.sdk.internal.publisher.nativead.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.SinglePuzzle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ButtonsProviderImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.BehavioursResponse
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.NativeAdButtonView

/**
 * A custom layout class that displays an image ad along with its associated button.
 *
 * @param context The context of the application.
 * @param imageUri The URI of the image to be displayed.
 * @param watermark The watermark applied to the image view.
 * @param onImageClick An optional function to be executed when the image is clicked.
 * @param externalLinkHandler The handler passed to the button view.
 * @param buttonTracker Tracks buttons once they are rendered.
 */
@SuppressLint("ViewConstructor")
class NativeAdLayout(
    context: Context,
    imageUri: Uri,
    watermark: SinglePuzzle,
    onImageClick: (() -> Unit)?,
    externalLinkHandler: ButtonsProviderImpl = ServiceLocator.Components.externalLinkHandler(),
    buttonTracker: BehavioursResponse = AdParams.createButtonTracker(),
) : RelativeLayout(context) {

    companion object {
        /**
         * setPadding takes raw pixels, so this is 16 px, not dp.
         */
        const val BUTTON_PADDING = 16
        private fun handleImageClick(onImageClick: (() -> Unit)?, view: View) = onImageClick?.invoke()
    }

    init {
        val imageView = ImageView(context).apply {
            setImageURI(imageUri)
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The listener makes the image clickable even when onImageClick is null; a click then
            // does nothing.
            setOnClickListener { view -> handleImageClick(onImageClick, view) }
        }

        val nativeButton = NativeAdButtonView(
            externalLinkHandler = externalLinkHandler,
            context = context
        ).apply {
            // Pinned to the bottom-start corner over the image, which fills the whole layout.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.addRule(ALIGN_PARENT_BOTTOM)
                it.addRule(ALIGN_PARENT_START)
            }

            // Padding only on the start and bottom edges keeps the button off the corner it is
            // aligned to.
            setPadding(BUTTON_PADDING, 0, 0, BUTTON_PADDING)
            setOnButtonRenderedListener { buttonType ->
                buttonTracker.onButtonRendered(buttonType)
            }
        }
        watermark.applyTo(imageView)

        // Add order sets drawing order: the image goes first so the button draws on top of it.
        addView(imageView)
        addView(nativeButton)
    }

}
