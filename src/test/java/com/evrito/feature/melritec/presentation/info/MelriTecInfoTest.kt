package com.evrito.feature.melritec.presentation.info

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.evrito.feature.melritec.data.MelriTecInfoData
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Assert.assertEquals
import testutil.composeTexts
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
class MelriTecInfoTest {
    @Test
    fun unavailablePuzzleInfoOpensWithItsComposeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No control opens it: the packs show it by themselves once the shop server answers a shared picture's link.
        activity.mNavigation.showMelriTecInfo(MelriTecInfoData.PuzzleUnavailable(), null)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MelriTecInfoDialog>().single()
        assertTrue(dialog.requireView().isShown)
        val content = dialog.requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        assertTrue((content as ComposeView).hasComposition)
        assertTrue(composeTexts(content).isNotEmpty())
        assertEquals(emptyList<String>(), cutTexts(content))
    }
}
