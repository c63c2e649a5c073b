package com.jaldavo.sdk.internal

interface ModuleProvider8 {

  /**
   * Each call builds a component from the given factory module.
   */
  fun createComponent(module: EmailSubscriptionFactory): EmailSubscriptionComponent
}
