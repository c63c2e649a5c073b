/*
 * Single-method callback whose onDone takes nothing and returns nothing.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface Callback5 {
    fun onDone()
}
