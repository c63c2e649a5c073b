package com.jaldavo.sdk.internal

class StateCollector2(private val presenter: ShowcasePresenter) : FlowCollector2<ActionModel> {

  /**
   * The emitted model is ignored; every emission refreshes the showcase.
   */
  override suspend fun emit(value: ActionModel) {
    presenter.updateShowcase()
  }
}
