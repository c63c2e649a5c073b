/*
 * Runs the account-deletion flow by turning each navigation callback into a call on the
 * NavigationListener. Two callbacks show dialogs hosted by the child fragment manager, and the
 * other three open the subscription screen, open the purchase screen or close. It keeps no state
 * beyond the two constructor values.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.NavigationListener
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscriptionInfo

internal class AccountDeletionNavigator(
    private val navigationListener: NavigationListener,
    private val childFragmentManager: FragmentManager,
) : NavigationCallbacks2 {

    override fun onShow() {
        // This is the information dialog. Its request code 7 differs from the 8 used by the
        // confirmation dialog in onHide, while both use the same close button and the same red and
        // orange button ids.
        val previewDialogParams: Bundle = DialogBundleBuilder()
            .setRequestCode(7)
            .setTitle(StringRes.delete_account_information_title)
            .setDescription(StringRes.delete_account_information_description)
            .withCloseButton()
            .setPositiveButton(
                StringRes.feed_btn_delete,
                ViewResourceIds.delete_account_popup_btn_red,
            )
            .setNegativeButton(StringRes.cancel, ViewResourceIds.delete_account_popup_btn_orange)
            .build()
        // Both dialogs are built the same way: a cancelable BaseDialog that takes the bundle above
        // as arguments and is hosted by the child fragment manager passed to the constructor.
        val params = DialogParams.Builder().apply {
            setDialogClass(BaseDialog::class.java)
            setCancelable(true)
            setArguments(previewDialogParams)
            setFragmentManager(childFragmentManager)
        }.build()

        navigationListener.showDialog(params)
    }

    override fun onHide() {
        // onHide shows a second dialog, the confirmation step, with its own title, description and
        // confirm-button text.
        val previewDialogParams: Bundle = DialogBundleBuilder()
            .setRequestCode(8)
            .setTitle(StringRes.delete_account_confirmation_title)
            .setDescription(StringRes.delete_account_confirmation_description)
            .withCloseButton()
            .setPositiveButton(
                StringRes.delete_account_confirmation_btn,
                ViewResourceIds.delete_account_popup_btn_red,
            )
            .setNegativeButton(StringRes.cancel, ViewResourceIds.delete_account_popup_btn_orange)
            .build()

        val params = DialogParams.Builder().apply {
            setCancelable(true)
            setDialogClass(BaseDialog::class.java)
            setArguments(previewDialogParams)
            setFragmentManager(childFragmentManager)
        }.build()

        navigationListener.showDialog(params)
    }

    override fun navigateTo(location: PaywallSource) {
        // The paywall source is wrapped unchanged in SubscriptionInfo before the subscription
        // screen is opened.
        val params = SubscriptionInfo(location)
        navigationListener.openSubscription(params)
    }

    override fun onBack() {
        // Back goes to the purchase screen in USER mode rather than closing the flow; onClose is
        // the callback that closes.
        navigationListener.openPurchase(PurchaseMode.USER)
    }

    override fun onClose() {
        navigationListener.close()
    }
}
