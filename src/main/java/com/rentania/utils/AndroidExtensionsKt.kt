/*
 * Extension helpers for Android: an input method service lookup, tolerant Bundle reads,
 * fragment-resume hooks, status bar hiding, boolean Parcel encoding and a lambda-style checked
 * listener. The fragment helpers work through the activity's supportFragmentManager.
 * handleFragmentResumeOrExist first looks at the fragment already in the FragmentLikeActivity
 * content container, and otherwise falls back to handleFragmentResume. handleFragmentResume waits
 * for the next matching resume and then unregisters itself. readBool and writeBool must be used as
 * a pair so a Parcel's bytes stay in step.
 */
package com.rentania.utils

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * Returns defValue when the key is missing or its value fails the cast, because both cases end in
 * null before the elvis. The one-argument getSerializable inside is Bundle's own member, not this
 * extension.
 */
inline fun <reified T> Bundle.getSerializable(key: String, defValue: T): T =
    runCatching { getSerializable(key) as T }.getOrNull() ?: defValue

fun <T : Fragment> FragmentActivity.handleFragmentResume(
    targetFragmentClass: Class<T>,
    handler: (T) -> Unit
) {
    // The false flag limits the callback to fragments of this manager, not their child fragments.
    supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            super.onFragmentResumed(fm, fragment)
            // The class must match exactly, so a subclass of targetFragmentClass does not trigger
            // the handler.
            if (fragment::class.java == targetFragmentClass) {
                @Suppress("UNCHECKED_CAST")
                handler(fragment as T)
                // Unregistering after the first match makes the hook one-shot, so later resumes
                // are ignored.
                supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }, false)
}

fun <T : Fragment> FragmentActivity.handleFragmentResumeOrExist(
    targetFragmentClass: Class<T>,
    handler: (T) -> Unit
) {
    // Looks only at the fragment currently in the content container, resumed or not; if none
    // matches, it waits for the next matching resume.
    val fragment = supportFragmentManager.findFragmentById(FragmentLikeActivity.CONTENT_CONTAINER_ID)
    if (fragment != null && fragment::class.java == targetFragmentClass) {
        @Suppress("UNCHECKED_CAST")
        handler(fragment as T)
    } else {
        handleFragmentResume(targetFragmentClass, handler)
    }
}

fun Window.hideStatusBar() {
    WindowCompat.getInsetsController(this, decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.statusBars())
    }
}

/**
 * Any byte other than 1 reads as false, and the read must happen at the same position writeBool
 * wrote it.
 */
fun Parcel.readBool() = readByte().toInt() == 1

fun Parcel.writeBool(value: Boolean) = writeByte(if (value) 1 else 0)

fun CompoundButton.setOnCheckedChangeListener(onChange: (Boolean) -> Unit) =
    setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
