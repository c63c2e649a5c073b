package com.evrito.inmobi

/**
 * InMobi publisher signals by key, as InMobiSdk.PublisherSignals holds them.
 */
typealias SignalsMap = Map<String, Any>
