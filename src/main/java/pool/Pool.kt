package pool

/**
 * acquire is nullable, so callers must handle getting no instance.
 */
interface Pool<T : Any> {
    /**
     * Acquire an instance of the class from the pool.
     *
     * @return An instance.
     */
    fun acquire(): T?

    /**
     * Release an instance to the pool.
     *
     * @param instance The instance to release.
     *
     * @return Whether the instance was put in the pool.
     */
    fun release(instance: T): Boolean
}
