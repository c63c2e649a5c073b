/*
 * Lets an implementation read the current value of any LocalKey through an extension property.
 */
package com.jaldavo.sdk.internal

interface StateReader {
    val <T> LocalKey<T>.currentValue: T
}
