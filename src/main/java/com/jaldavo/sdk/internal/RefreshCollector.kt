/*
 * On each finished pack event, sends a back press to the presenter's view when it is non-null,
 * then updates the showcase with an events update requested.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(private val presenter: ShowcasePresenter) :
  FlowCollector<PackEventFinished> {

  override suspend fun emit(value: PackEventFinished) {
    (presenter.view as PremiumView?)?.onBackPressed()
    presenter.updateShowcase(isEventsUpdateNeeded = true)
  }
}
