/*
 * Collects PurchasedItem flow values and asks the presenter to update the showcase for each one,
 * whatever the value.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

class ModelCollector(private val presenter: ShowcasePresenter) : FlowCollector<PurchasedItem> {

  override suspend fun emit(value: PurchasedItem) {
    presenter.updateShowcase()
  }
}
