/*
 * Declares one callback that receives a ProductFragment to bind.
 */
package com.jaldavo.sdk.internal

interface FragmentBinder3 {
    fun bindFragment(fragment: ProductFragment)
}
