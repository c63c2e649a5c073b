/*
 * Callback interface that is handed a VelraNoPuzzleDialog once that fragment is ready.
 */
package com.jaldavo.sdk.internal

interface FragmentCallback5 {
    fun onFragmentReady(fragment: VelraNoPuzzleDialog)
}
