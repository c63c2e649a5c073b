package app.advent

import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AdventProgressTest {
    @Test
    fun adventProgressOpensOverTheHomeScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mNavigation.showChristmasAdventProgress(AdventLocation.MAIN, activity.supportFragmentManager)

        idleUntil { activity.supportFragmentManager.fragments.any { it is AdventProgressDialog && it.view?.isShown == true } }
    }
}
