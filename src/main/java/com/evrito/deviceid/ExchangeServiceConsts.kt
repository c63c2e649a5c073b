/*
 * String constants naming a broadcast action, a request extra and its value, an intent action and
 * a serialization key.
 */
package com.evrito.deviceid

/**
 * Constants for exchange service.
 */
object ExchangeServiceConsts {
    const val BROADCAST_ACTION = "evrito.broadcastRequest"
    const val REQUEST = "request"
    const val GET_ID_SET_SHARED = "getIdSetShared"
    const val ID_SET_EXCHANGE = "android.intent.evrito.IdSetExchange"
    const val SER_KEY = "com.evrito.deviceid.idSetSerKey"
}
