package app.scene

import org.junit.Assert.assertEquals
import org.junit.Test

class TrayInfoTest {
    @Test
    fun boardReservesEachTrayTheBannerAndTheGapButNoPanelWithAnExpandableMenu() {
        val tray = TrayInfo(true, true, true, traySize = 100, maxAdDividerSize = 2, maxAdBannerSize = 50, navigationBarGapSize = 10)
        assertEquals(262, tray.getTotalSize())
        assertEquals(100, tray.getMenuPanelSize())

        tray.expandableMenuIsUsed = true
        assertEquals(0, tray.getMenuPanelSize())
        assertEquals(110, TrayInfo(true, false, false, 100, 2, 50, 10).getTotalSize())
    }
}
