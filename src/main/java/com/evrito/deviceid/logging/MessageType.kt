package com.evrito.deviceid.logging

/**
 * Levels passed to Logger.logMessage with each message.
 */
enum class MessageType {
    I,  // INFO
    W,  // WARNING
    E // ERROR
}
