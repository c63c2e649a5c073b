/*
 * Decides what the gift dialog does. With internet available it closes the view as accepted and
 * routes to the random box. Without internet it shows the no-internet popup and leaves the dialog
 * open. Attaching the view and closing the dialog each update timestamps on the random-box
 * controller.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import kotlinx.coroutines.CoroutineScope
import app.device.DeviceInfo

internal class CalriLorPresenterImpl(
  coroutineScope: CoroutineScope,
  private val randomboxScheduler: RandomboxController,
  private val router: CalriLorRouter,
  private val deviceHelper: DeviceInfo,
) : BasePresenter<CalriLorView>(coroutineScope), CalriLorPresenter {

  override fun onChooseGiftClick() {
    if (deviceHelper.isInternetAvailable()) {
      // Safe call on view: routing below still happens when no view is attached.
      view?.exit(true)
      router.moveRandomBox()
    } else {
      router.showNoInternet()
    }
  }

  override fun onDialogClosedEvent(isContinued: Boolean) {
    randomboxScheduler.updateCalriLorLastTimeChoose(isContinued)
  }

  override fun attachView(view: CalriLorView) {
    super.attachView(view)
    randomboxScheduler.updateCalriLorShowTime()
  }
}
