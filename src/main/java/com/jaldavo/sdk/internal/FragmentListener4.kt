/*
 * Callback raised when a YearReviewFragment is selected.
 */
package com.jaldavo.sdk.internal

interface FragmentListener4 {
    fun onFragmentSelected(fragment: YearReviewFragment)
}
