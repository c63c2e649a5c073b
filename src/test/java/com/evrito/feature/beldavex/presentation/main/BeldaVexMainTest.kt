package com.evrito.feature.beldavex.presentation.main

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.analytics.AdPlacement
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Assert.assertEquals
import testutil.cutTexts
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@RunWith(RobolectricTestRunner::class)
class BeldaVexMainTest {
    @Test
    fun seasonPassMainTrackOpensWithItsComposeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mNavigation.showBeldaVexMain(AdPlacement.MENU, null)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BeldaVexMainDialog>().single()
        assertTrue(dialog.requireView().isShown)
        val content = dialog.requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        assertTrue((content as ComposeView).hasComposition)
        assertEquals(emptyList<String>(), cutTexts(content))
    }
}
