package com.rentania.mpuzzle.android

import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di4.MainComponent
import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.util.concurrent.Executors

/** The program started as on a device without network: MainActivity over the injected application. */
object OfflineStart {
    fun activity(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        androidId()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Android creates the manifest's providers before the activity; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /** A device has an Android id; Robolectric's is null, which the device-id module can't hash. */
    fun androidId() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5d2a9c0e41b7f386")
        }
    }

    /** Runs what is due on the main looper; bounded, as a screen's endless animations never let the looper idle. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    /** The packages database, read off the main thread as the program must. */
    fun <T> db(read: (com.rentania.mpuzzle.database.SocialPuzzleStore) -> T): T {
        val store = (RuntimeEnvironment.getApplication() as MainComponent).packagesRepository
        return Executors.newSingleThreadExecutor().submit<T> { read(store) }.get()
    }

    fun pack(code: String): PackageInfo2 = db { it.getPackageInfos() }.first { it.packageId == code }

    /**
     * A finger's tap at the view's centre ([dx] from its left edge), dispatched to its window as the
     * screen delivers it: whatever lies on top there gets it. Then the main looper's clock runs [ms].
     */
    fun tap(v: View, dx: Float = v.width / 2f, ms: Long = 10) {
        check(v.isShown && v.width > 0 && v.height > 0) { "not on the screen: $v" }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + dx, at[1] + v.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
