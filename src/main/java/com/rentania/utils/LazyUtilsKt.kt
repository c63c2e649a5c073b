/*
 * Creates a SafeLazy from the given initializer.
 */
package com.rentania.utils

fun <T> lazyWithSet(initializer: () -> T): SafeLazy<T> {
    return SafeLazy(initializer)
}
