package com.jaldavo.sdk.internal

class StateCollector(private val presenter: ShowcasePresenter) : FlowCollector2<ActionModel> {

  /**
   * The emitted model is ignored; every emission refreshes the showcase.
   */
  override suspend fun emit(value: ActionModel) {
    presenter.updateShowcase()
  }
}
