package com.jaldavo.sdk.internal

/**
 * A pool whose release and acquire are synchronized on a private lock, so it can be shared
 * between threads.
 */
internal open class SynchronizedPool<T : Any>(maxPoolSize: Int) : ObjectPool4<T>(maxPoolSize) {

    /**
     * A private lock stops outside code synchronizing on the pool and blocking these calls.
     */
    private val lock = Any()

    override fun release(instance: T): Boolean = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): T? = synchronized(lock) {
        super.acquire()
    }
}
