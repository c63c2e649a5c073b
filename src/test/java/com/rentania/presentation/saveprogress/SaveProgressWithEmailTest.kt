package com.rentania.presentation.saveprogress

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.gp.R
import com.rentania.presentation.registeremail.RegisterEmailDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SaveProgressWithEmailTest {
    @Test
    fun signedOutUserGetsEverySaveWayAndTheEmailFormChecksTheAddress() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.navigation.showSaveProgressPopup()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<SaveProgressDialog>().single()
        assertEquals(View.VISIBLE, popup.vb.googleButton.visibility)
        assertEquals(View.VISIBLE, popup.vb.facebookButton.visibility)
        popup.vb.emailButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val form = activity.supportFragmentManager.fragments.filterIsInstance<RegisterEmailDialog>().single().requireView()
        val input = form.findViewById<EditText>(R.id.register_email_edittext)
        val ok = form.findViewById<View>(R.id.register_email_btn_ok)
        input.setText("not-an-address")
        assertFalse(ok.isEnabled)
        assertTrue(form.findViewById<TextView>(R.id.error_text).text.isNotEmpty())
        input.setText("player@mail.example")
        assertTrue(ok.isEnabled)
    }
}
