/*
 * Returns the AnimationSpec for an integer index, with range handling left to implementations.
 */
package com.jaldavo.sdk.internal

interface ItemProvider2 {
    fun get(index: Int): AnimationSpec
}
