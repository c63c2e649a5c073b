package app.charity.injection

import com.rentania.presentation.share.ShareDialog

/**
 * Fills the injected members of the charity event share dialog.
 */
interface ShareFragmentInjector {
    fun inject(fragment: ShareDialog)
}
