package com.rentania.mpuzzle.android.billing

import android.os.Looper
import app.api.dto.Refund
import com.jaldavo.sdk.internal.AppComponentHolder
import com.rentania.mpuzzle.android.activities.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RefundTest {
    @Test
    fun refundedNoAdsPurchaseTakesBackItsReceiptWhileARefundedPackIsListed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val app = AppComponentHolder.getInstance().getAppComponent()
        app.getGoldPackStorage().setData("signed-order", "signature")

        // What the server reports as voided purchases, by their store ids.
        activity.billingSystem.processRefunds(listOf(
            Refund("r1", "com.rentania.mpuzzle.gp.full_application"),
            Refund("r2", "com.rentania.mpuzzle.gp.1042")
        ))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(app.getGoldPackStorage().isExist())
        assertTrue(app.getAppSettings().refundList.contains("1042"))
    }
}
