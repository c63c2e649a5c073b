/*
 * Callback interface that receives a single fragment instance per call.
 */
package com.jaldavo.sdk.internal

interface FragmentListener27 {

    fun onFragment(fragment: FragmentInstance)
}
