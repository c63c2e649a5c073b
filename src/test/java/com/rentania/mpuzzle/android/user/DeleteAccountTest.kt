package com.rentania.mpuzzle.android.user

import android.os.Looper
import android.view.View
import app.dialog.confirm.ConfirmPopupFragment
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.statistic.MyAccountFragment
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    private fun confirmTopPopup(account: MyAccountFragment) {
        val popup = account.childFragmentManager.fragments.filterIsInstance<ConfirmPopupFragment>().last()
        popup.requireView().findViewById<View>(AppResourceIds.btn_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deletingTwiceConfirmedAsksTheServerAndMarksNothingWhileItIsUnreachable() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.showStatistic()
        shadowOf(Looper.getMainLooper()).idle()

        val account = activity.contentFragment as MyAccountFragment
        account.requireView().findViewById<View>(R.id.delete_account_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        confirmTopPopup(account)
        confirmTopPopup(account)
        repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

        assertEquals(View.VISIBLE, account.requireView().findViewById<View>(R.id.delete_account_button).visibility)
        assertFalse(AppComponentHolder.getInstance().appComponent.appSettings.isAccountDeleteInProcess)
    }
}
