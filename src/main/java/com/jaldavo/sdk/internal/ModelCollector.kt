package com.jaldavo.sdk.internal

class ModelCollector(private val presenter: ShowcasePresenter) : FlowCollector2<PurchasedItem> {

  /**
   * The purchased item is ignored; every emission refreshes the showcase.
   */
  override suspend fun emit(value: PurchasedItem) {
    presenter.updateShowcase()
  }
}
