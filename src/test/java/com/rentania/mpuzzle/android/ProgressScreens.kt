package com.rentania.mpuzzle.android

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the launcher activity over the application and lets its start settle. */
fun startMain(): MainActivity {
    OfflineStart.androidId()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleMain()
    return activity
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** The one fragment of type T this manager holds, with its view created. */
inline fun <reified T : Fragment> FragmentManager.shown(): T =
    fragments.filterIsInstance<T>().single().also { check(it.isAdded && it.view != null) { "${T::class.simpleName} not shown" } }

/** A finger's tap at the view's centre on its window, as a user taps: whatever lies on top there gets it. */
fun tap(view: View) {
    check(view.isShown && view.width > 0 && view.height > 0) { "not on the screen: $view" }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val down = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
}
