package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val presenter: ShowcasePresenter) : FlowCollector<ActionModel> {

  /**
   * The emitted model is ignored; every emission refreshes the showcase.
   */
  override suspend fun emit(value: ActionModel) {
    presenter.updateShowcase()
  }
}
