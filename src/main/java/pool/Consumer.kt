/*
 * Declares a callback that receives one value of type T.
 */
package pool

interface Consumer<T> {
    fun accept(value: T)
}
