/*
 * Hides, shows and detects the soft keyboard. Hiding passes the window token of a given view, or
 * of the activity's focused view, to the InputMethodManager. Detection reads IME visibility from a
 * view's root window insets. Each method does nothing, or returns false, when its argument is
 * null.
 */
package com.rentania.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class KeyboardUtils {
    public static void hide(View view) {
        if (view != null) {
            // This takes the application context from AppContext instead of the view's context, so
            // the view only supplies its window token.
            InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static boolean isShown(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        View view = activity.getCurrentFocus();
        // With no focused view there are no insets to read, so the result is false.
        return isShown(view);
    }

    public static boolean isShown(@Nullable View fromView) {
        if (fromView == null) {
            return false;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(fromView);
        // Null insets are treated as the keyboard being hidden.
        if (insets == null) {
            return false;
        }
        return insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public static void hide(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
    }
}
