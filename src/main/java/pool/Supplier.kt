/*
 * Declares a source that returns a value of type T on each call.
 */
package pool

interface Supplier<T> {
    fun get(): T
}
