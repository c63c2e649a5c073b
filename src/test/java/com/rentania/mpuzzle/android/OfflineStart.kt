package com.rentania.mpuzzle.android

import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di4.MainComponent
import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeFragment
import com.rentania.mpuzzle.gp.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import offer.BraneDorDialogFragment
import velnonix.VelnoNixDialog
import java.util.concurrent.Executors
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking

/** The program started as on a device without network ([offline] false: with it): MainActivity over the injected application. */
object OfflineStart {
    fun activity(offline: Boolean = true): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        androidId()
        if (offline) offline()
        // Android creates the manifest's providers before the activity; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /** The device's network goes down. */
    fun offline() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** The device's network comes up: a connected Wi-Fi. */
    fun online() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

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

    /** Writes the program's preferences DataStore [name] as the program keeps it, then lets the file go: the program opens it too. */
    fun dataStore(name: String, write: (MutablePreferences) -> Unit) {
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val store = PreferenceDataStoreFactory.create(scope = scope) { RuntimeEnvironment.getApplication().preferencesDataStoreFile(name) }
        runBlocking {
            store.edit { write(it) }
            scope.coroutineContext[Job]!!.cancelAndJoin()
        }
    }

    fun pack(code: String): PackageInfo2 = db { it.getPackageInfos() }.first { it.packageId == code }

    /**
     * A finger's tap at the view's centre ([dx] from its left edge), dispatched to its window as the
     * screen delivers it: whatever lies on top there gets it. A view not yet attached, shown and laid
     * out is waited for ([idleUntil]); one that is gets the tap at once. Then the main looper's clock runs [ms].
     */
    fun tap(v: View, dx: Float? = null, ms: Long = 10) {
        fun onScreen() = v.isAttachedToWindow && v.isShown && v.width > 0 && v.height > 0
        if (!onScreen()) idleUntil { onScreen() }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + (dx ?: v.width / 2f), at[1] + v.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The view and every view under it, depth first. */
    fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The player taps play on the welcome screen, and the home (the package selector) opens. */
    fun home(activity: MainActivity) {
        idleUntil { activity.contentFragment is WelcomeFragment }
        tap(activity.contentFragment.requireView().findViewById(R.id.btn_play))
        idleUntil { activity.packageSelectorFragmentClass.isInstance(activity.contentFragment) }
    }

    /** At a first start the ad-free offer opens over the home: the player taps its close icon. */
    fun closeFirstOffer(activity: MainActivity) {
        fun close() = activity.supportFragmentManager.allFragments()
            .filterIsInstance<VelnoNixDialog>().firstOrNull()?.view?.findViewById<View>(R.id.closeIcon)
        idleUntil { close()?.let { it.isShown && it.width > 0 } == true }
        tap(close()!!, ms = 100)
    }

    /** Then the conversion offer opens over the home: the player taps its close icon, which in its first step turns it to its second step; there the close icon (refuse, once its time is over) closes it. */
    fun closeConversionOffer(activity: MainActivity) {
        fun offer() = activity.supportFragmentManager.allFragments().filterIsInstance<BraneDorDialogFragment>().singleOrNull()
        idleUntil { offer() != null }
        idleUntil {
            val v = offer()?.view?.findViewById<View>(R.id.container) ?: return@idleUntil true
            listOf(R.id.close, R.id.refuse).map { v.findViewById<View>(it) }.firstOrNull { it.isShown && it.width > 0 }?.let { tap(it) }
            false
        }
    }

    /** The home's top bar menu button, tapped; the menu's view once its items are laid out and its panel has grown to full size. */
    fun menu(activity: MainActivity): View {
        tap(activity.findViewById(R.id.settings_root))
        fun menu() = activity.supportFragmentManager.allFragments().firstOrNull { it is TopBarMenuFragment }?.view
        idleUntil { menu()?.findViewById<View>(R.id.buttons_container)?.let { it.width > 0 && it.scaleX == 1f } == true }
        return menu()!!
    }

    /** The view's box in its window. */
    fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
}

/** Every fragment the manager holds, nested ones included. */
fun FragmentManager.allFragments(): List<Fragment> =
    fragments.flatMap { listOf(it) + if (it.host != null) it.childFragmentManager.allFragments() else emptyList() }
