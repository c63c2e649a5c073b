/*
 * Adds a BreadcrumbErrorOperator to any RxSource through compose.
 */
package com.jaldavo.sdk.internal

fun <T> RxSource<T>.compose2(): RxSource<T> {
    return this.compose(BreadcrumbErrorOperator())
}
