package com.jaldavo.sdk.internal

class LoadingCollector(private val presenter: ShowcasePresenter) : FlowCollector2<Boolean> {

  /**
   * The emitted flag is ignored; every emission refreshes the showcase.
   */
  override suspend fun emit(value: Boolean) {
    presenter.updateShowcase()
  }
}
