// Stand-in for the EvtaVio audio-ad SDK's callback data (com.evtavio.sdk.data.callbacks; not served).
package com.evtavio.sdk.data.callbacks

class AdEcpm(val value: Float, val currency: String)

class EvtavioAdEcpm(val adUnitId: String, val value: Float, val currency: String)

class EvtavioAdData(val adUnitId: String)

class EvtavioAdSequence(val position: Int, val total: Int)
