/*
 * Presents one gift message to a ProductView and handles its "get" action according to the gift's
 * status and the tutorial state. Attaching the view launches a coroutine that pushes status,
 * title, text and the gift-allowed flag to it. A click either hands the package to the purchase
 * listener, downloads the gift pack, or deletes a gift the sender already holds or used. After any
 * status, the repository is refreshed and the view is hidden.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import com.evrito.feature.velvodor.domain.GiftMessage
import com.evrito.feature.velvodor.domain.GiftStatus
import com.rentania.mpuzzle.android.interactor.TutorialInteractor

internal class GiftMessagePresenterImpl(
    coroutineScope: CoroutineScope,
    private val giftMessage: GiftMessage,
    private val velvoDorManager: PurchaseRepository2,
    private val giftScheduler: PurchaseListener4,
    private val downloadManager: DownloadManager,
    private val billingSystem: BillingSystem2,
    private val tutorialInteractor: TutorialInteractor,
) : BasePresenter<ProductView>(coroutineScope), MyPuzzlesView {

    override fun attachView(view: ProductView) {
        super.attachView(view)
        // The view is read again inside the coroutine, so nothing is shown if it was detached
        // before the coroutine runs.
        coroutineScope.launch {
            this@GiftMessagePresenterImpl.view
                ?.showProduct(giftMessage.status(), giftMessage.title(), giftMessage.text(), isGiftAllowed())
        }
    }

    override fun onGetClick() {
        coroutineScope.launch {
            when (giftMessage.status()) {
                GiftStatus.NO_ERROR -> {
                    // The tutorial gift step sends the package to the purchase listener, and any
                    // other state downloads it directly.
                    if (isGiftAllowed()) {
                        giftScheduler.onPurchase(giftMessage.packageId())
                    } else {
                        downloadGift()
                    }
                }

                GiftStatus.GIFT_EXIST_SENDER,
                GiftStatus.GIFT_USED_SENDER -> {
                    // The view stays visible and disabled only while the suspending delete runs,
                    // and is reset once it returns.
                    view?.setVisible(true)
                    view?.setEnabled(false)
                    velvoDorManager.deleteById(giftMessage.giftId())
                    view?.setVisible(false)
                    view?.setEnabled(true)
                }

                else -> {}
            }
            // This runs after every branch, including statuses that take no action, so each click
            // ends with a refresh and a hidden view.
            velvoDorManager.refresh()
            view?.hide()
        }
    }

    private suspend fun downloadGift() {
        // The view is made visible and disabled for the duration of the download.
        view?.setVisible(true)
        view?.setEnabled(false)

        val downloadRequest = DownloadRequestFactory.create(
            giftMessage.packageId(),
            Offers.AccessType.GIFT_PACK,
        )
        // HTTP errors and non-runtime failures are reported to the view; other runtime exceptions propagate.
        val result: Result<Unit> = try {
            downloadManager.awaitCompletion(billingSystem, downloadRequest, null)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // On failure the view is shown again.
        if (result.isFailure) {
            view?.show()
        }
    }

    private fun isGiftAllowed(): Boolean {
        // True only when both hold, so an active tutorial whose gift step is not active returns
        // false and downloads the gift.
        return tutorialInteractor.isTutorialActive() && tutorialInteractor.isGiftStepActive()
    }
}
