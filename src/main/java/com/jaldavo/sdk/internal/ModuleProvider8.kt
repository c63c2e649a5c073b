/*
 * Builds an EmailSubscriptionComponent from an EmailSubscriptionFactory module for implementers.
 */
package com.jaldavo.sdk.internal

import app.emailsubscription.EmailSubscriptionComponent

interface ModuleProvider8 {

  fun createComponent(module: EmailSubscriptionFactory): EmailSubscriptionComponent
}
