package com.evrito.deviceid.logging

/**
 * Where the device-id library's Logger sends its messages once initialised with a handler.
 */
interface ILogHandler {
    fun onLog(tag: String, message: String, messageType: MessageType)
}
