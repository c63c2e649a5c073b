/*
 * Holds a deeplink-activated flag plus an optional campaign name and media source.
 */
package com.jaldavo.sdk.internal

internal data class FlowSource(
  val deeplinkActivated: Boolean,
  val campaignName: String? = null,
  val mediaSource: String? = null,
)
