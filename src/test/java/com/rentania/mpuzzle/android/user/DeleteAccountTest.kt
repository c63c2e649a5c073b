package com.rentania.mpuzzle.android.user

import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.dialog.confirm.ConfirmPopupFragment
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.SystemJobs
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.game.fragments.statistic.MyAccountFragment
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import okhttp3.mockwebserver.MockResponse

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

    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun aDeletionLeftInProcessIsSentByTheBackgroundWorkAtTheNextStart() {
        LocalServer.answerLogin()
        LocalServer.answers["/api/user/delete/schedule/"] = { MockResponse().setBody("""{"status":"ok"}""") }
        // An earlier run had the deletion confirmed and the server's answer was not received.
        val settings = AppComponentHolder.getInstance().appComponent.appSettings
        settings.isAccountDeleteInProcess = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The user leaves the welcome screen for the packs, whose start hands the deletion on.
        idleUntil { activity.contentFragment is WelcomeFragment }
        val play = activity.contentFragment.requireView().findViewById<View>(R.id.btn_play)
        idleUntil { play.visibility == View.VISIBLE }
        play.performClick()

        val queue = WorkManager.getInstance(activity)
        SystemJobs.runUntil { queue.getWorkInfosForUniqueWork("delete_account_work_tag").get().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, queue.getWorkInfosForUniqueWork("delete_account_work_tag").get().single().state)
        assertTrue(synchronized(LocalServer.requests) { "/api/user/delete/schedule/" in LocalServer.requests })
        assertFalse(settings.isAccountDeleteInProcess)
    }
}
