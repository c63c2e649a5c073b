package app.branetro.fragment

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import app.photo.PhotoSource
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class PuzzleFromOwnPhotoTest {
    @Test
    fun aPickedPhotoIsSavedAsANewPuzzleOfMyPhotos() {
        val activity = OfflineStart.activity()
        val photos = OfflineStart.pack("user_photos")
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        activity.mNavigation.moveBraneTro(photos.id, PhotoSource.GALLERY, Uri.fromFile(photo))
        OfflineStart.idle()
        val screen = activity.contentFragment!!.requireView()
        // The system hands the editor its drawing surface, as a device does once the screen is laid out.
        val holder = shadowOf(screen.findViewById<SurfaceView>(R.id.edit_view)).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder); it.surfaceChanged(holder, PixelFormat.RGBA_8888, 600, 400) }
        idleUntil { screen.findViewById<View>(AppResourceIds.indicator).visibility == View.GONE }

        // The buttons' row lies at the window's foot (the loadable frame's content had ended 56dp above it).
        assertEquals(activity.window.decorView.height, OfflineStart.box(screen.findViewById(R.id.buttons_panel)).bottom)
        // Save stands clear of the rotate button beside it (their 120dp pictures had pushed rotate under it).
        assertTrue(OfflineStart.box(screen.findViewById(R.id.button_rotate_image)).right <= OfflineStart.box(screen.findViewById(R.id.button_save)).left)
        OfflineStart.tap(screen.findViewById(R.id.button_save))
        idleUntil { activity.contentFragment is PuzzleSelectorFragment }

        assertEquals(1, OfflineStart.pack("user_photos").puzzles.size)
    }
}
