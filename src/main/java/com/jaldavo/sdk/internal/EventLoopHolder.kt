/*
 * Keeps one j01 per thread in a ThreadLocal. getOrCreateEventLoop stores one from m01.a() the
 * first time a thread asks, and resetEventLoop clears it.
 */
package com.jaldavo.sdk.internal

internal object EventLoopHolder {
    private val eventLoopLocal: ThreadLocal<j01> = xL4.a(YE4("ThreadLocalEventLoop"))

    fun getEventLoopOrNull(): j01? = eventLoopLocal.get()

    fun getOrCreateEventLoop(): j01 = eventLoopLocal.get() ?: m01.a().also {
        eventLoopLocal.set(it)
    }

    fun resetEventLoop() = eventLoopLocal.set(null)

    fun setEventLoop(eventLoop: j01) = eventLoopLocal.set(eventLoop)
}
