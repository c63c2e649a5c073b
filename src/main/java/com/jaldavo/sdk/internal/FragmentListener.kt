/*
 * Callback that receives a QaSettingsFragment when it reports being ready.
 */
package com.jaldavo.sdk.internal

interface FragmentListener {
    fun onFragmentReady(fragment: QaSettingsFragment)
}
