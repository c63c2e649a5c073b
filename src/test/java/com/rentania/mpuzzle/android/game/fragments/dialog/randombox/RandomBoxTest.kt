package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigatorImpl
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RandomBoxTest {
    @Test
    fun choosingThePresentOpensTheBoxWhichDealsEightRewardCards() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        assertTrue(activity.navigation.moveDialog(DialogNavigatorImpl().getCalriLorDialog()))
        shadowOf(Looper.getMainLooper()).idle()
        fm.fragments.filterIsInstance<CalriLorDialog>().single().requireView().findViewById<View>(R.id.choosePresent).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.fragments.none { it is CalriLorDialog })

        val box = activity.contentFragment as RandomBoxFragment
        val amounts = mutableListOf<Int>()
        fun collect(v: View) {
            if (v is TextView && v.id == R.id.card_text && v.text.isNotEmpty()) amounts.add(v.text.toString().toInt())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(box.requireView())
        assertEquals(8, amounts.size)
        assertTrue(amounts.all { it > 0 })
    }
}
