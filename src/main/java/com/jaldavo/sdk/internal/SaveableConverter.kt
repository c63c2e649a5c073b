/*
 * Converts values to and from a saveable form; either direction may return null.
 */
package com.jaldavo.sdk.internal

interface SaveableConverter<Original, Saveable: Any> {
    fun SaverScope.toSaveable(value: Original): Saveable?
    fun fromSaveable(value: Saveable): Original?
}
