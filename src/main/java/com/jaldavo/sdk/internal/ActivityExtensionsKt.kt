/*
 * Extension helpers on Activity and Window for fullscreen display, hiding the keyboard, finishing
 * without animation, keeping the screen on and setting the window background colour. Hiding the
 * status bar depends on the API level: Android 11 and later use WindowInsetsController, and older
 * releases use window flags and system UI visibility bits. finishActivity calls finish and then
 * turns off transitions; finishActivitySafely adds a null check on the receiver and swallows any
 * Throwable.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import com.rentania.utils.InputMethodUtils

fun Activity.enterFullscreen() {
    setStatusBarHidden()
    hideKeyboard()
}

fun Activity.setStatusBarHidden(isNoStatusBar: Boolean = true) {
    window?.applyStatusBarVisibility(isNoStatusBar)
}

/**
 * With false, nothing is hidden on either branch, although API 30 and later still set the swipe
 * behaviour.
 */
fun Window.applyStatusBarVisibility(isNoStatusBar: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        decorView.windowInsetsController?.apply {
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (isNoStatusBar) {
                hide(WindowInsets.Type.statusBars())
            }
        }
    } else {
        @Suppress("DEPRECATION")
        var flags = 0
        if (isNoStatusBar) {
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            @Suppress("DEPRECATION")
            flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        // Leaves the existing systemUiVisibility alone when no bit was requested, rather than
        // resetting it to 0.
        if (flags > 0) {
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = flags
        }
    }
}

@Suppress("DEPRECATION")
fun Activity.finishActivity() {
    finish()
    // Runs right after finish so that the override applies to this activity's closing animation.
    disableTransitions()
}

fun Activity?.finishActivitySafely() {
    try {
        this?.finishActivity()
    } catch (t: Throwable) {
        // ignore
    }
}

@Suppress("DEPRECATION")
fun Activity.hideKeyboard(): Boolean? {
    // When no view has focus, the token of a new View is used instead; the result is null when no
    // InputMethodManager is returned.
    return InputMethodUtils.getInputMethodManager(this)?.hideSoftInputFromWindow(
        currentFocus?.windowToken ?: View(this).windowToken,
        0
    )
}

fun Activity.setSecureScreen() {
    // requestWindowFeature has to run before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun Activity.setActivityBackgroundColor(color: Int): Unit? {
    return window.setWindowBackgroundColor(color)
}

@Suppress("DEPRECATION")
fun Activity.disableTransitions() {
    // On API 34 and later, the open and close transitions are both overridden with no animations
    // and a zero background colour, and the method then returns.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        try {
            this.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                0,
                0,
                0
            )
            this.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                0,
                0
            )
            return
        } catch (t: Throwable) {}
    }
    // Legacy API, also used when the newer one fails
    try {
        this.overridePendingTransition(0, 0)
    } catch (t: Throwable) {}
}

fun Window?.setWindowBackgroundColor(color: Int): Unit? {
    return this?.setBackgroundDrawable(ColorDrawable(color))
}
