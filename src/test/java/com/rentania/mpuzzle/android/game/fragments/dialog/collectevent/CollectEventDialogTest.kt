package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.events.tabs.PackageSelectorFragment
import com.google.gson.annotations.SerializedName
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.collectevent.core.EventAssets
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class CollectEventDialogTest {
    @Test
    fun collectEventPopupWithNoEventHeldClosesAtOnce() {
        // The home's animations never end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        activity.mNavigation.movePackageSelector(false)
        idleUntil { activity.contentFragment is PackageSelectorFragment }
        val selector = activity.supportFragmentManager.fragments.filterIsInstance<PackageSelectorFragment>().single()
        var created = false
        selector.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: android.view.View, s: android.os.Bundle?) {
                if (f is CollectEventDialog) created = true
            }
        }, false)

        selector.onCollectEventIntentAction()
        idleUntil { created && selector.childFragmentManager.fragments.none { it is CollectEventDialog } }

        // The popup opens over the home screen; with no event skin or texts held it closes itself.
        assertTrue(created)
        assertTrue(selector.childFragmentManager.fragments.none { it is CollectEventDialog })
    }

    @Test
    fun theEventsEndPopupShowsTheSkinsStartPictureAsItsBackground() = withRunningEvent { showEndPopup() }

    @Test
    fun thePointsHintOpensWithTheHintsAnimationStyle() = withRunningEvent {
        showEndPopup().showPointsHint(10, File("none"))
        // It had the hint's text id as its style.
        assertEquals(R.style.collect_event_hint, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.animationStyle)
    }

    private fun withRunningEvent(show: () -> Unit) {
        // An event skin and a running event, as the skin download and the event's start stored them.
        val app = RuntimeEnvironment.getApplication()
        val skinDir = File(app.getDir("event_skins", Context.MODE_PRIVATE), "7").apply { mkdirs() }
        val skin = JSONObject()
        for (field in EventAssets::class.java.declaredFields) {
            val name = field.getAnnotation(SerializedName::class.java)?.value ?: continue
            val file = File(skinDir, "$name.png")
            if (!name.startsWith("sfx")) file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            skin.put(name, file.path)
        }
        val texts = listOf("title", "task", "completed", "goodbye", "purchase", "hello")
        File(skinDir, "localization.json").writeText(JSONObject(texts.associateWith { mapOf("en" to it) }).toString())
        skin.put("localization", File(skinDir, "localization.json").path)
        // Through the settings the program reads: they outlive this test's application, so the skin is dropped at its end.
        GameSettings.getInstance().save("collect_event_skin", skin.toString())
        app.getSharedPreferences("collect_event_prefs", 0).edit()
            .putString("config", """{"currentEvent":"garden","skinCounter":1,"durationDays":7,"waitingTime":2,
                "pointsByDifficulty":{"Beginner":{"rotationOff":5,"rotationOn":8}},"checkpointsCoinsPrizes":[{"points":100,"packs":0,"coins":50}],
                "boostInApps":[],"events":{"garden":{"skinID":7,"text_color":"#202020"}}}""")
            .putString("event", """{"name":"garden","pointsServer":120,"boostsServer":0,"startDate":${System.currentTimeMillis() - 2 * 86_400_000L},"duration":7,
                "pointsLocalOperations":{},"pointsLocalOperations2":[],"rewarded_products":[],"rewarded_products_local":[]}""")
            .putString("event_state", "Active")
            .commit()
        try {
            show()
        } finally {
            GameSettings.getInstance().save("collect_event_skin", null as String?)
        }
    }

    private fun showEndPopup(): CollectEventDialog {
        ShadowChoreographer.setPaused(true)
        val activity = OfflineStart.activity()
        activity.mNavigation.movePackageSelector(false)
        idleUntil { activity.contentFragment is PackageSelectorFragment }
        val selector = activity.supportFragmentManager.fragments.filterIsInstance<PackageSelectorFragment>().single()

        val popup = CollectEventDialog().apply { arguments = CollectEventDialog.createBundle(CollectEventState.End) }
        popup.show(selector.childFragmentManager, null)

        // The start picture fills the background view, over the frame (it went into the frame, under the empty background).
        idleUntil { popup.view != null && popup.vb.mainBackground.drawable != null }
        assertNull(popup.vb.mainFrame.drawable)
        return popup
    }
}
