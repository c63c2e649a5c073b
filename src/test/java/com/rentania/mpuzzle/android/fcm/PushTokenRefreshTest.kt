package com.rentania.mpuzzle.android.fcm

import android.content.Context
import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.api.UserSession
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTokenRefreshTest {
    @Test
    fun refreshedTokenIsNotRecordedWhileSignedOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // No login server answers here, so the session holds no token.
        assertFalse(UserSession.getInstance().isLogged())

        Robolectric.buildService(FcmMessagingListenerService::class.java).create().get().onNewToken("refreshed-token")
        shadowOf(Looper.getMainLooper()).idle()

        // Nothing is sent or stored, so the next start asks Firebase for a token again.
        val stored = activity.getSharedPreferences("FcmUtils", Context.MODE_PRIVATE)
        assertFalse(stored.contains("registration_id"))
    }
}
