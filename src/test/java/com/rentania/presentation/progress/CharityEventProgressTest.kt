package com.rentania.presentation.progress

import android.view.View
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class CharityEventProgressTest {
    @Test
    fun progressOpensAndItsCloseButtonClosesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        activity.mNavigation.showCharityEventProgress(fm)
        fun close() = fm.fragments.filterIsInstance<CharityEventProgressDialog>().singleOrNull()?.view?.findViewById<View>(R.id.close_btn)
        idleUntil { close()?.let { it.isShown && it.width > 0 } == true }


        OfflineStart.tap(close()!!)
        idleUntil { fm.fragments.none { it is CharityEventProgressDialog } }
    }
}
