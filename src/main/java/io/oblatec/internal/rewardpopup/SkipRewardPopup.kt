/*
 * Shows a small popup over an audio ad that offers to lower the volume for a reward, with an
 * optional skip button, and closes it on tap, skip or timeout. buildView creates the container,
 * image, skip button and PopupWindow. show then places that window on screen and marks it shown. A
 * countdown runs only while the popup is shown, not suspended and the SDK is not paused; when it
 * ends, the popup is dismissed with a timeout reason unless release has already run. suspendPopup
 * and resumePopup hide and restore the content, and dismiss reports the close reason through the
 * dismissed callback.
 */
package io.oblatec.internal.rewardpopup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.core.view.ViewCompat

import io.oblatec.internal.config.ConfigManager
import io.oblatec.internal.error.AdError
import io.oblatec.internal.network.ImageController
import io.oblatec.internal.ui.DisplayUtils
import io.oblatec.internal.ui.PausableCountdown
import io.oblatec.internal.ui.dpToPx
import io.oblatec.internal.ui.positionByAdPosition
import io.oblatec.sdk.AdPosition
import io.oblatec.sdk.AdUnit.CloseReason
import io.oblatec.sdk.AdUnit.PopUpType
import io.oblatec.sdk.OblatecSDK
import io.oblatec.sdk.R
import io.oblatec.sdk.internal.ad.AudioAd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

internal class SkipRewardPopup(
    val imageController: ImageController,
    private val configManager: ConfigManager
) {
    internal var skipBtn: View? = null
    internal var popUp: PopupWindow? = null
    private var isReleased = false
    /**
     * -1 means no suspension has been recorded; resumePopup restores visibility only when the
     * saved value is VISIBLE.
     */
    private var suspendedVisibility: Int = -1
    /**
     * Called by dismiss with the close reason, but only while the window is showing, so repeated
     * dismiss calls report once.
     */
    internal var dismissed: (CloseReason) -> Unit = {}
    internal val _isShowed: MutableStateFlow<Boolean> = MutableStateFlow(false)
    internal val _isSuspended: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // The timer is paused while the SDK is paused, the popup is not shown or it is suspended
    internal val countdownTimerIsPausedFlow: Flow<Boolean> =
        OblatecSDK.isPausedFlow().combine(_isShowed) { a, b ->
            a || !b
        }.combine(_isSuspended) { a, b ->
            a || b
        }

    /**
     * SupervisorJob keeps one failed child from cancelling the others; release cancels the whole
     * scope, including the countdown.
     */
    private val scope = CoroutineScope(SupervisorJob() + OblatecSDK.OBLATEC_MAIN_THREAD_DISPATCHER)

    /**
     * The timeout comes from global config, and the countdown pauses and resumes with
     * countdownTimerIsPausedFlow.
     */
    private val countdownTimer: PausableCountdown =
        PausableCountdown(
            configManager.globalConfig.rewardPopupTimeoutMs,
            isPausedFlow = countdownTimerIsPausedFlow,
            scope = scope,
            onFinish = {
                scope.launch(OblatecSDK.OBLATEC_MAIN_THREAD_DISPATCHER) {
                    // release may run before this queued block does, so a released popup must not
                    // dismiss or fire callbacks.
                    if (isReleased) return@launch
                    dismiss(CloseReason.RewardedPopupTimeout)
                }
            }
        )
    /**
     * Starts as a no-op; buildView replaces it with a dismissal reported as VolumeChanged.
     */
    var onClose: (() -> Unit) = {}

    fun buildView(
        adView: AdView<*>,
        audioAd: AudioAd
    ) {
        // The container is transparent and copies the ad placement's system UI flags, so showing
        // the popup does not change the bars.
        val containerLayout = FrameLayout(adView.context).apply {
            background = ColorDrawable(Color.TRANSPARENT)
            systemUiVisibility = adView.placementData.windowFlags
            visibility = FrameLayout.VISIBLE
        }

        // The icon type gets the icon button layout; every other popup type uses the banner
        // layout.
        val layoutId = when (adView.rewardedData.popupType) {
            PopUpType.IconPopUp -> R.layout.skip_reward_btn_icon
            else -> R.layout.skip_reward_btn_banner
        }

        // The skip button starts hidden and show decides whether it appears. Tapping it dismisses
        // with UserCancel, then ends the ad with error 8012.
        skipBtn = LayoutInflater.from(adView.context).inflate(layoutId, null, false).apply {
            visibility = View.GONE
            setDebounceClickListener {
                dismiss(CloseReason.UserCancel)
                adView.finishWithError(AdError(8012))
            }
        }

        // The size starts from a fresh ImageView's minimum size and is replaced for the banner and
        // icon types.
        val imageView = ImageView(adView.context)
        var popWidth = DisplayUtils.densityPixelsToPixels(
            adView.densityPixelsToPixelScale,
            imageView.minimumWidth
        )
        var popHeight = DisplayUtils.densityPixelsToPixels(
            adView.densityPixelsToPixelScale,
            imageView.minimumHeight
        )

        when (adView.rewardedData.popupType) {
            // The banner is 320x50 dp, for example 960x150 px at a scale of 3. Its stored offsets
            // are reset to 0, so when isPositionSet is true it sits exactly at the ad position.
            PopUpType.BannerPopUp -> {
                imageController.showImage(
                    url = configManager.globalConfig.rewardEndlevelPopup,
                    widgetView = imageView,
                    placeHolderResId = R.drawable.endlevel_popup,
                    lifecycle = audioAd.viewModel.lifecycleOwner,
                    popupType = adView.rewardedData.popupType
                )
                popWidth = DisplayUtils.densityPixelsToPixels(
                    adView.densityPixelsToPixelScale,
                    320
                )
                popHeight = DisplayUtils.densityPixelsToPixels(
                    adView.densityPixelsToPixelScale,
                    50
                )
                adView.rewardedData.xOffset = 0
                adView.rewardedData.yOffset = 0
            }

            // The icon is 120x120 dp and keeps any offsets already stored in rewardedData.
            PopUpType.IconPopUp -> {
                imageController.showImage(
                    url = configManager.globalConfig.rewardInlevelPopup,
                    widgetView = imageView,
                    placeHolderResId = R.drawable.icon_popup_bckg,
                    lifecycle = audioAd.viewModel.lifecycleOwner,
                    popupType = adView.rewardedData.popupType
                )
                popWidth = DisplayUtils.densityPixelsToPixels(
                    adView.densityPixelsToPixelScale,
                    120
                )
                popHeight = DisplayUtils.densityPixelsToPixels(
                    adView.densityPixelsToPixelScale,
                    120
                )
            }

            else -> {}
        }

        onClose = fun() {
            dismiss(CloseReason.VolumeChanged)
        }

        // A tap lowers the volume to the reward level and dismisses the popup. It resumes the ad
        // only if the ad is not covered and the player actually resumed, but it always makes the
        // ad view visible.
        imageView.setDebounceClickListener {
            audioAd.setMinimRewardVolumeLevel()
            dismiss(CloseReason.VolumeChanged)
            if (!audioAd.isCoveredByView() && audioAd.resumePlayer()) {
                adView.resume()
            }
            adView.visibility = View.VISIBLE
        }

        containerLayout.addView(imageView)

        // The skip button is pinned to the right; for a banner it fills the popup height,
        // otherwise it wraps its content.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            if (adView.rewardedData.popupType ==
                PopUpType.BannerPopUp
            ) {
                FrameLayout.LayoutParams.MATCH_PARENT
            } else {
                FrameLayout.LayoutParams.WRAP_CONTENT
            },
            Gravity.RIGHT
        )
        containerLayout.addView(skipBtn, layoutParams)
        val allowUnsafeZone = configManager.appConfig.allowUnsafeZone
        val isBanner = adView.rewardedData.popupType == PopUpType.BannerPopUp
        popUp = PopupWindow(containerLayout, popWidth, popHeight)
        popUp?.contentView?.systemUiVisibility = adView.placementData.windowFlags
        DisplayUtils.setPopUpWindowLayoutType(popUp, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
        popUp?.isTouchable = true
        // Clipping is turned off only when unsafe zones are allowed and the popup is not a banner,
        // so the icon can extend into cutout areas.
        popUp?.isClippingEnabled = !allowUnsafeZone || isBanner
    }

    fun dismiss(
        closeReason: CloseReason
    ) {
        // The timer is cancelled first so it cannot fire a timeout during or after this dismissal.
        countdownTimer.cancel()
        if (isShowing() == true) dismissed(closeReason)
        // Setting this to false also reports the timer as paused through
        // countdownTimerIsPausedFlow.
        _isShowed.value = false
        popUp?.dismiss()
    }

    /**
     * Returns null when buildView has not created a window yet, which callers must handle
     * alongside false.
     */
    fun isShowing(): Boolean? {
        return popUp?.isShowing
    }

    internal fun getXPopupOffset(
        adView: AdView<*>,
        context: Context
    ): Int {
        // If a position is set, the rewarded offsets are used; otherwise the placement coordinates
        // are used. Either way the value is in dp and is converted to pixels.
        val xOffsetDp =
            if (adView.rewardedData.isPositionSet) {
                adView.rewardedData.xOffset
            } else {
                adView.placementData.x
            }
        return dpToPx(xOffsetDp, context)
    }

    internal fun getYPopupOffset(
        adView: AdView<*>,
        context: Context
    ): Int {
        val yOffsetDp =
            if (adView.rewardedData.isPositionSet) {
                adView.rewardedData.yOffset
            } else {
                adView.placementData.y
            }
        return dpToPx(yOffsetDp, context)
    }

    fun release() {
        // Set before cancelling so that an already queued onFinish block exits without dismissing.
        isReleased = true
        countdownTimer.cancel()
        scope.cancel()
    }

    fun resumePopup() {
        // The content is made visible again only if it was visible when suspended, so a hidden
        // popup stays hidden.
        if (suspendedVisibility == View.VISIBLE) {
            popUp?.contentView?.visibility = View.VISIBLE
        }
        _isSuspended.value = false
    }

    fun show(
        isRewarded: Boolean,
        adView: AdView<*>,
        rootView: View,
        adPosition: AdPosition
    ) {
        // Rewarded shows hide the skip button. If no window was built, the ad view's size is used
        // for placement.
        skipBtn?.visibility = if (isRewarded) View.GONE else View.VISIBLE
        val popWidth = popUp?.width ?: adView.width
        val popHeight = popUp?.height ?: adView.height

        val allowUnsafeZone = configManager.appConfig.allowUnsafeZone
        val displayMetrics = DisplayMetrics()
        // If the view has no display, the metrics keep their default zero size.
        rootView.display?.getRealMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        // The position is computed from the screen size, popup size, ad position, offsets and
        // window insets, with unsafe zones honoured per config.
        val (xPosition, yPosition) = positionByAdPosition(
            screenWidth,
            screenHeight,
            popWidth,
            popHeight,
            adPosition,
            getXPopupOffset(adView, rootView.context),
            getYPopupOffset(
                adView,
                rootView.context
            ),
            ViewCompat.getRootWindowInsets(rootView),
            allowUnsafeZone
        )

        popUp?.showAtLocation(
            rootView,
            Gravity.NO_GRAVITY,
            xPosition,
            yPosition
        )
        // Marking the popup shown lets the countdown start, provided the SDK is not paused and the
        // popup is not suspended.
        _isShowed.value = true
    }

    fun suspendPopup() {
        // With no window, GONE is saved, so a later resumePopup leaves visibility alone.
        suspendedVisibility = popUp?.contentView?.visibility ?: View.GONE
        popUp?.contentView?.visibility = View.GONE
        _isSuspended.value = true
    }
}
