/*
 * Injection contract with one method that takes a ShareDialogFragment.
 */
package app.share.di

import com.evrito.feature.share.presentation.ShareDialogFragment

interface ShareComponent {
    fun inject(fragment: ShareDialogFragment)
}
