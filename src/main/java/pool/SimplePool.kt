/*
 * Keeps up to maxPoolSize reusable instances in a fixed array used as a stack: release stores at
 * index size and acquire takes the last slot, so the most recently released instance is handed out
 * first. It has no locking; SynchronizedPool adds it.
 */
package pool

open class SimplePool<T : Any> (maxPoolSize: Int) : Pool<T> {
    private var size: Int = 0
    private val pool: Array<Any?>

    init {

        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    /**
     * Compares by identity and scans only the filled slots.
     */
    private operator fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance = pool[lastPooledIndex] as T
            // Clears the slot so the pool holds no reference to a handed-out instance.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        if (contains(instance)) {
            // An instance already in the pool throws instead of being stored twice.
            throw IllegalStateException("Already in the pool!")
        }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        // When the pool is full the instance is not kept and false is returned.
        return false
    }
}
