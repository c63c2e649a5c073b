package app.game.touch

import org.andengine.entity.primitive.Rectangle
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class TouchClickAreaTest {
    @Test
    fun aClickAreaOverAMovedButtonGivesATouchInTheButtonsOwnCoordinates() {
        // A button placed away from the scene's corner, its clicks taken as the menus take them.
        val button = Rectangle(100f, 50f, 40f, 20f, null)
        val area = object : TouchClickArea(button) {
            override fun onClick() {}
        }

        assertArrayEquals(button.convertSceneToLocalCoordinates(110f, 60f), area.convertSceneToLocalCoordinates(110f, 60f), 0.01f)
        assertArrayEquals(button.convertLocalToSceneCoordinates(10f, 10f), area.convertLocalToSceneCoordinates(10f, 10f), 0.01f)
    }
}
