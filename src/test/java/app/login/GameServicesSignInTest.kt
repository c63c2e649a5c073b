package app.login

import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.rentania.mpuzzle.android.idleUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class GameServicesSignInTest {
    @Test
    fun signInFromTheStartedActivityAnswersSignedOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.contentFragment != null }
        val states = activity.googleLogin.loginState.test()
        activity.googleLogin.login()
        // The sign-in's answer follows the state the subject replays at once.
        idleUntil { states.values().size > 1 }

        assertFalse(activity.googleLogin.isConnected)
        assertEquals(false, states.values().last())
    }
}
