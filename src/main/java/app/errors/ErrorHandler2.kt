/*
 * Single-method callback that receives a throwable and can be called like a function.
 */
package app.errors

fun interface ErrorHandler2 {
    operator fun invoke(t: Throwable)
}
