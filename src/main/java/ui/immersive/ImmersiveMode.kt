/*
 * Hides the navigation bar for activity, dialog and popup windows on Android 11 (API 30) and
 * later; on older versions, activation does nothing. Activity and dialog windows are also set to
 * draw behind the system bars. On exactly API 30, a root-view insets listener shows the bar while
 * the keyboard is up and hides it otherwise. deactivateImmersiveMode reverses the activity path:
 * it removes that listener on API 30, restores system-bar fitting and shows the bar.
 */
package ui.immersive

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.PopupWindow

import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

import timber.log.Timber

object ImmersiveMode {

    @JvmStatic
    fun activateImmersiveMode(activity: FragmentLikeActivity) {
        // isNavigationBarHidden only checks the API level, not the current state of the bar.
        if (isNavigationBarHidden()) {
            Timber.d("activateImmersiveMode activity")
            val window = activity.window
            setupImmersiveWindow(window)
            // The keyboard listener is installed only on API 30 exactly, so later versions get no
            // keyboard handling here.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                installInsetsListener(activity.rootView, window)
            }
        }
    }

    @JvmStatic
    fun activateImmersiveMode(dialogFragment: BaseDialogFragment) {
        if (isNavigationBarHidden()) {
            Timber.d("activateImmersiveMode dialog")
            // Both !! throw if the dialog or its window does not exist yet, and requireView throws
            // if there is no view, so call this only once the dialog and its view exist.
            val window: Window = dialogFragment.dialog!!.window!!
            setupImmersiveWindow(window)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                installInsetsListener(dialogFragment.requireView(), window)
            }
        }
    }

    @JvmStatic
    fun activateImmersiveMode(popupWindow: PopupWindow) {
        if (isNavigationBarHidden()) {
            Timber.d("activateImmersiveMode popup window")
            // This uses the platform controller directly. The API 30+ guard above meets its
            // RequiresApi need, and !! throws if the controller is null.
            val popUpInsets = popupWindow.contentView.windowInsetsController
            hideNavigationBarController(popUpInsets!!)
        }
    }

    private fun setupImmersiveWindow(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        hideNavigationBar(window)
    }

    private fun installInsetsListener(root: View, window: Window) {
        ViewCompat.setOnApplyWindowInsetsListener(root) {
                v, windowInsets -> onInsetsChanged(window, v, windowInsets)
        }
    }

    /**
     * we can hide navigation bars only on Android 11+.
     * @return true if navigation bars can be hidden
     */
    @JvmStatic
    fun canHideNavigationBar(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    private fun onInsetsChanged(
        window: Window, view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Example: when the keyboard opens, the IME insets become visible and the bar is shown;
        // when it closes, the bar is hidden again. The insets are returned unconsumed.
        if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
            showNavigationBar(window)
        } else {
            hideNavigationBar(window)
        }
        return windowInsets
    }

    @JvmStatic
    fun deactivateImmersiveMode(activity: FragmentLikeActivity) {
        Timber.d("deactivateImmersiveMode")
        val window = activity.window
        // This matches installInsetsListener, which runs only on API 30, while the steps below run
        // on every API level.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            removeInsetsListener(activity.rootView)
        }
        WindowCompat.setDecorFitsSystemWindows(window, true)
        showNavigationBar(window)
    }

    private fun hideNavigationBar(window: Window) {
        Timber.d("hideNavigationBar")
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // A swipe from the edge shows the bars only for a moment instead of leaving them shown.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun hideNavigationBarController(insetsController: WindowInsetsController) {
        Timber.d("hideNavigationBar")
        insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsets.Type.navigationBars())
    }

    private fun showNavigationBar(window: Window) {
        Timber.d("showNavigationBar")
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.show(WindowInsetsCompat.Type.navigationBars())
    }

    private fun removeInsetsListener(root: View) {
        // Passing null clears the listener that installInsetsListener set.
        ViewCompat.setOnApplyWindowInsetsListener(root, null)
    }

    @JvmStatic
    fun isNavigationBarHidden(): Boolean = canHideNavigationBar()

    /**
     * @return true if we need to add gap for navigation bar manually
     */
    @JvmStatic
    fun needNavigationBarGap(): Boolean {
        // Returns false below API 30 and otherwise isNavigationBarHidden, which is true there, so
        // the result is true exactly on API 30 and above.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            false
        } else isNavigationBarHidden()

        // for Android 11
    }
}
