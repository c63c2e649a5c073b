package io.bidmachine.rendering.ad.fullscreen

import callbacks.PackageFilter
import io.bidmachine.util.ButtonsProviderImpl
import io.bidmachine.util.ViewabilityInfo
import viewability.tracker.ActionEvent
import model.ConversionOfferView
import model.MeasurerError
import model.RefundsCloseResponse

/**
 * Interface definition for callbacks to be invoked for a fullscreen ad.
 */
interface FullScreenAdListener : PackageFilter {

    /**
     * Call when ad model is loaded.
     *
     * @param ad object that loaded the ad model.
     */
    override fun onAdLoaded(ad: Any)

    /**
     * Call when ad model is failed to load.
     *
     * @param ad object that failed to load the ad model.
     * @param error [MeasurerError] object with ad load error details.
     */
    override fun onAdFailToLoad(ad: Any, error: MeasurerError)

    /**
     * Call when ad model is failed to show on ad surface.
     *
     * @param ad object that failed to show the ad model.
     * @param error [MeasurerError] object with ad show error details.
     */
    override fun onAdFailToShow(ad: Any, error: MeasurerError)

    /**
     * Call when ad is expired.
     */
    override fun onAdExpired(ad: Any)

    /**
     * Call when ad model is visible on the ad surface.
     *
     * @param ad object that triggered the event.
     */
    override fun onAdShown(ad: Any)

    /**
     * Call when ad model is finished.
     *
     * @param ad object that triggered the event.
     */
    override fun onAdFinished(ad: Any)

    /**
     * Call when ad model appears on the ad surface.
     *
     * @param ad object that triggered the event.
     */
    override fun onAdAppeared(ad: Any)

    /**
     * Call when ad model was hidden on the ad surface.
     *
     * @param ad object that triggered the event.
     */
    override fun onAdDisappeared(ad: Any)

    /**
     * Call when ad triggers a viewability action.
     *
     * @param ad object that triggered the event.
     * @param actionEvent [ActionEvent] object that represents the sent viewability action.
     * @param viewabilityInfo [ViewabilityInfo] object that describes ad viewability conditions, may be `null`.
     */
    override fun onViewabilityEvent(ad: Any, actionEvent: ActionEvent, viewabilityInfo: ViewabilityInfo?)

    /**
     * Call when user clicks on the ad model.
     *
     * @param ad object of the clicked ad model.
     * @param buttonsProvider [ButtonsProviderImpl] object describing the click, may be `null`.
     */
    override fun onAdClicked(ad: Any, buttonsProvider: ButtonsProviderImpl?)

    /**
     * Call when the info / privacy sheet should be opened.
     *
     * @param ad object that triggered the event.
     * @param sheet [RefundsCloseResponse] object with parameters for opening a privacy sheet.
     */
    override fun onOpenPrivacySheet(ad: Any, sheet: RefundsCloseResponse)

    /**
     * Call when actual ad creative is broken.
     *
     * @param ad object that triggered the event.
     * @param event [ConversionOfferView] object that describes the broken creative.
     */
    override fun onBrokenCreativeEvent(ad: Any, event: ConversionOfferView)
}
