/*
 * Callback that receives a MailLoginFragment once it is ready.
 */
package com.jaldavo.sdk.internal

interface FragmentCallback2 {
    fun onFragmentReady(fragment: MailLoginFragment)
}
