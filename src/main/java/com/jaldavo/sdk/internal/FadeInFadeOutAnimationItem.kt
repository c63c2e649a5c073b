/*
 * Pairs a key with a transition function that takes composable content, a Composer and an int.
 * Equality and hashing use both fields, so two items with the same key but unequal transitions are
 * different.
 */
package com.jaldavo.sdk.internal

import app.atlas.Item

internal class FadeInFadeOutAnimationItem<T>(
    val key: T,
    val transition: TriFunction<Function2<Composer, Int, Unit>, Composer, Int, Unit>
) {

    fun getItemKey(): T = key

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeInFadeOutAnimationItem<*>) return false
        if (key != other.key) return false
        if (transition != other.transition) return false
        return true
    }

    override fun hashCode(): Int {
        // A null key hashes as 0, leaving only the transition's hash.
        var result = key?.hashCode() ?: 0
        result = 31 * result + transition.hashCode()
        return result
    }

    override fun toString(): String {
        return "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
    }
}
