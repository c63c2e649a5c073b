/*
 * Turns completion into opening the share agreement dialog for the target fragment, and
 * cancellation into a plain back navigation.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment

internal class FragmentNavigationImpl(
    private val navigation: ScreenNavigator2,
    private val targetFragment: Fragment
) : ActionCallback3 {

    /**
     * Fresh dialog params are built on every completion, with request code 111 attached.
     */
    override fun onComplete() {
        navigation.navigateTo(
            DialogParams.Builder().apply {
                setDialogClass(ShareAgreementDialog::class.java)
                setTargetFragment(targetFragment)
                setRequestCode(111)
            }.build()
        )
    }

    override fun onCancel() {
        navigation.goBack()
    }
}
