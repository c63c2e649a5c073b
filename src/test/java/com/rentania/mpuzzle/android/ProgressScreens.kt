package com.rentania.mpuzzle.android

import android.os.Looper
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
