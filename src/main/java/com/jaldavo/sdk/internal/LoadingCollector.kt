/*
 * Collects Boolean flow values and asks the presenter to update the showcase for each one,
 * whatever the value.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(private val presenter: ShowcasePresenter) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    presenter.updateShowcase()
  }
}
