package app.login

import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameServicesSignInTest {
    @Test
    fun signInFromTheStartedActivityAnswersSignedOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val states = activity.googleLogin.loginState.test()
        activity.googleLogin.login()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.googleLogin.isConnected)
        assertEquals(false, states.values().last())
    }
}
