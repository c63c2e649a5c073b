/*
 * Runs a handler on a fragment whose class matches exactly: immediately if it occupies the content
 * container, otherwise once when such a fragment next resumes. The file also hides the window's
 * system bars and stores booleans in a Parcel as single bytes.
 */
package com.jaldavo.sdk.internal

import android.os.Parcel
import android.view.Window

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import android.view.WindowInsets
import androidx.core.view.WindowCompat

fun <T: Fragment> FragmentActivity.observeFragment(targetFragmentClass: Class<T>, handler: ((T) -> Unit)) {
    supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            // The match is on the exact class, so subclasses are ignored. Unregistering after the
            // first match makes the handler run once, and child fragments are not observed because
            // registration is non-recursive.
            if (f::class.java == targetFragmentClass) {
                handler(f as T)
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }, false)
}

fun <T: Fragment> FragmentActivity.withFragment(targetFragmentClass: Class<T>, handler: ((T) -> Unit)) {
    val fragment = supportFragmentManager.findFragmentById(FragmentLikeActivity.CONTENT_CONTAINER_ID)
    if (fragment != null && fragment::class.java == targetFragmentClass) {
        handler(fragment as T)
    } else {
        observeFragment(targetFragmentClass, handler)
    }
}

fun Window.setupSystemBars() {
    val windowInsetsController = WindowCompat.getInsetsController(this, this.decorView)
    windowInsetsController.setSystemBarsBehavior(2)

    windowInsetsController.hide(WindowInsets.Type.systemBars())
}

fun Parcel.readBoolean(): Boolean {
    // Only byte 1 reads as true, and any other byte reads as false; writeBoolean writes 1 or 0.
    return readByte().toInt() == 1
}

fun Parcel.writeBoolean(value: Boolean) {
    writeByte((if (value) 1 else 0).toByte())
}
