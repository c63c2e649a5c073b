package com.rentania.mpuzzle.android.user

import android.graphics.Rect
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.dialog.confirm.ConfirmPopupFragment
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.OfflineStart.tap
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.SystemJobs
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.game.fragments.statistic.MyAccountFragment
import com.rentania.mpuzzle.gp.R
import com.squareup.picasso.PicassoProvider
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import okhttp3.mockwebserver.MockResponse
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
class DeleteAccountTest {
    private fun confirmTopPopup(account: MyAccountFragment) {
        idleUntil { account.childFragmentManager.fragments.lastOrNull { it is ConfirmPopupFragment }?.view?.findViewById<View>(AppResourceIds.btn_positive)?.let { it.isShown && it.width > 0 } == true }
        val popup = account.childFragmentManager.fragments.filterIsInstance<ConfirmPopupFragment>().last()
        tap(popup.requireView().findViewById(AppResourceIds.btn_positive))
        idleUntil { !popup.isAdded }
    }

    @Test
    fun deletingTwiceConfirmedAsksTheServerAndMarksNothingWhenItFails() {
        LocalServer.answerLogin()
        LocalServer.answers["/api/user/delete/schedule/"] = { MockResponse().setResponseCode(500) }
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity(offline = false)
        // The start logs in at the server. The player then goes to the home offline, so it opens
        // without its online popups (the random box first), and the network is back for the account.
        idleUntil { synchronized(LocalServer.requests) { "/app/" in LocalServer.requests } }
        OfflineStart.offline()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        OfflineStart.online()
        // The server answers the deletion with an error, whose failure has no handler of its own: it reaches the application's Rx error handler.
        val appHandler = RxJavaPlugins.getErrorHandler()
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        RxJavaPlugins.setErrorHandler { errors.add(it); appHandler?.accept(it) }
        tap(OfflineStart.menu(activity).findViewById(R.id.menu_account_container))
        idleUntil { (activity.contentFragment as? MyAccountFragment)?.view?.findViewById<View>(R.id.delete_account_button)?.let { it.isShown && it.width > 0 } == true }

        val account = activity.contentFragment as MyAccountFragment
        val delete = account.requireView().findViewById<View>(R.id.delete_account_button)
        // The button sits at the end of the scrolled account page: the user scrolls down to it.
        delete.requestRectangleOnScreen(Rect(0, 0, delete.width, delete.height), true)
        tap(delete)
        confirmTopPopup(account)
        confirmTopPopup(account)
        idleUntil { synchronized(errors) { errors.any { e -> generateSequence(e) { it.cause }.any { (it as? HttpException)?.code() == 500 } } } }

        assertEquals(View.VISIBLE, delete.visibility)
        assertFalse(AppComponentHolder.getInstance().appComponent.appSettings.isAccountDeleteInProcess)
    }

    @Test
    fun aDeletionTheServerRefusesEndsTheLoadingOnTheAccountPage() {
        LocalServer.answerLogin()
        LocalServer.answers["/api/user/delete/schedule/"] = { MockResponse().setBody("""{"status":"error","error":{"errorCode":1,"description":"refused"}}""") }
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity(offline = false)
        idleUntil { synchronized(LocalServer.requests) { "/app/" in LocalServer.requests } }
        OfflineStart.offline()
        OfflineStart.home(activity)
        OfflineStart.closeFirstOffer(activity)
        OfflineStart.closeConversionOffer(activity)
        OfflineStart.online()
        tap(OfflineStart.menu(activity).findViewById(R.id.menu_account_container))
        idleUntil { (activity.contentFragment as? MyAccountFragment)?.view?.findViewById<View>(R.id.delete_account_button)?.let { it.isShown && it.width > 0 } == true }

        val account = activity.contentFragment as MyAccountFragment
        val delete = account.requireView().findViewById<View>(R.id.delete_account_button)
        delete.requestRectangleOnScreen(Rect(0, 0, delete.width, delete.height), true)
        tap(delete)
        confirmTopPopup(account)
        confirmTopPopup(account)
        // The server answers with its error object: the loading shown for the request ends (it stayed over the page for good).
        val loading = account.requireView().findViewById<View>(R.id.loading_layout)
        idleUntil { synchronized(LocalServer.requests) { "/api/user/delete/schedule/" in LocalServer.requests } && !loading.isShown }
        assertFalse(AppComponentHolder.getInstance().appComponent.appSettings.isAccountDeleteInProcess)
    }

    @Test
    fun aDeletionLeftInProcessIsSentByTheBackgroundWorkAtTheNextStart() {
        LocalServer.answerLogin()
        LocalServer.answers["/api/user/delete/schedule/"] = { MockResponse().setBody("""{"status":"ok"}""") }
        // An earlier run had the deletion confirmed and the server's answer was not received.
        val settings = AppComponentHolder.getInstance().appComponent.appSettings
        settings.isAccountDeleteInProcess = true
        // Android creates the manifest's providers (Picasso's context) before the activity; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The user leaves the welcome screen for the packs, whose start hands the deletion on.
        idleUntil { activity.contentFragment is WelcomeFragment }
        val play = activity.contentFragment.requireView().findViewById<View>(R.id.btn_play)
        tap(play)

        val queue = WorkManager.getInstance(activity)
        SystemJobs.runUntil { queue.getWorkInfosForUniqueWork("delete_account_work_tag").get().singleOrNull()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, queue.getWorkInfosForUniqueWork("delete_account_work_tag").get().single().state)
        assertTrue(synchronized(LocalServer.requests) { "/api/user/delete/schedule/" in LocalServer.requests })
        assertFalse(settings.isAccountDeleteInProcess)
    }
}
