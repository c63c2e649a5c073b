package app.receipt

import android.app.Application
import com.rentania.utils.ResUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoldPackStorageTest {
    @Test
    fun boughtGoldPackReceiptOutlivesTheInstanceAndServesEveryPackUntilCleared() {
        ResUtils.getInstance().initContext(RuntimeEnvironment.getApplication())
        val storage = GoldPackStorage()
        assertNull(storage.getReceiptForPack("pack_1"))

        storage.setData("signed-order", "signature")
        assertEquals(Receipt("signed-order", "signature"), GoldPackStorage().getReceiptForPack("pack_2"))

        storage.setData("signed-order", "")
        assertFalse(GoldPackStorage().isExist())
    }
}
