/*
 * Converts between dp, sp and pixels using the system display metrics, measures usable window
 * size, and locates views relative to their ancestors. From Android R the size methods take
 * maximum window metrics, subtract navigation bar and display cutout insets and multiply by a
 * factor from SamsungDisplayScale; earlier versions read the default display's rect size. Position
 * helpers walk up the parent chain summing each view's x and y, and return {0, 0} when no matching
 * ancestor is found.
 */
package com.rentania.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewUtils {

    /**
     * Uses Resources.getSystem, so the density is the device's and ignores any per-context
     * override; the cast truncates, so 10 dp at density 2.75 gives 27 rather than 28.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int pxToDp(int px) {
        // Truncates too: 27 px at density 2.75 gives 9 dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    // Convert the Scale-independent pixels (sp) to pixels
    public static int spToPx(float sp) {
        // applyDimension for sp includes the user's font-size setting; the result is truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Queues the runnable on the decor view so it runs later on the UI thread; a null activity or
     * window schedules nothing, and exceptions thrown by the runnable are printed rather than
     * propagated.
     */
    public static void postToDecorView(Activity activity, final Runnable runnable) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().post(() -> {
                if (runnable != null) {
                    try {
                        runnable.run();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    public static int getActivityWidth(@NonNull Activity activity) {
        return getWindowWidth(activity.getWindow());
    }

    public static int getActivityHeight(@NonNull Activity activity) {
        return getWindowHeight(activity.getWindow());
    }

    public static Size2 getScreenSize(@NonNull Activity activity) {
        return new Size2(getActivityWidth(activity), getActivityHeight(activity));
    }

    public static int getWindowHeight(@NonNull Window window) {
        final int minimalVersionCode = Build.VERSION_CODES.R;
        if (Build.VERSION.SDK_INT >= minimalVersionCode) {
            final WindowMetrics metrics = window.getWindowManager().getMaximumWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsets(WindowInsets.Type.navigationBars()
                    | WindowInsets.Type.displayCutout());

            float scale = SamsungDisplayScale.INSTANCE.getSamsungHeightScale(window, metrics.getBounds().height());
            return (int) ((metrics.getBounds().height() - insets.top - insets.bottom) * scale);
        } else {
            Rect rect = new Rect();
            window.getWindowManager().getDefaultDisplay().getRectSize(rect);
            return rect.height();
        }
    }

    public static int getWindowWidth(@NonNull Window window) {
        final int minimalVersionCode = Build.VERSION_CODES.R;
        if (Build.VERSION.SDK_INT >= minimalVersionCode) {
            final WindowMetrics metrics = window.getWindowManager().getMaximumWindowMetrics();
            Insets insets = metrics.getWindowInsets().getInsets(WindowInsets.Type.navigationBars()
                    | WindowInsets.Type.displayCutout());

            float scale = SamsungDisplayScale.INSTANCE.getSamsungWidthScale(window, metrics.getBounds().width());

            return (int) ((metrics.getBounds().width() - insets.left - insets.right) * scale);
        } else {
            Rect rect = new Rect();
            window.getWindowManager().getDefaultDisplay().getRectSize(rect);
            return rect.width();
        }
    }

    public static void setCameraDistance(int distance, View target) {
        // Scales the distance by density so the perspective looks the same on screens of different
        // density.
        target.setCameraDistance(distance * target.getContext().getResources().getDisplayMetrics().density);
    }

    public static void setDefaultCameraDistance(Activity activity, View view) {
        // Twice the activity height in pixels, which setCameraDistance then multiplies by density.
        setCameraDistance(2 * getActivityHeight(activity), view);
    }

    /**
     * Turns window coordinates into coordinates local to the view, writing them into location,
     * which needs at least two slots; a view at (100, 200) in its window with x 150 and y 250
     * gives (50, 50).
     */
    public static void getLocationInView(float x, float y, View view, int[] location) {
        view.getLocationInWindow(location);
        location[0] = (int) x - location[0];
        location[1] = (int) y - location[1];
    }

    public static int[] getViewContentPosition(@NonNull View child) {
        View contentView = findContentView(child);
        if (contentView != null) {
            return getViewRelativePosition(child, contentView);
        } else {
            return new int[]{0, 0};
        }
    }

    public static int[] getViewContentContainerPosition(@NonNull View child, int containerId) {
        View contentContainerView = findContainerViewById(child, containerId);
        if (contentContainerView != null) {
            return getViewRelativePosition(child, contentContainerView);
        } else {
            return new int[]{0, 0};
        }
    }

    /**
     * The child's own offset is always added before the first parent check, and the anchor's
     * offset is never added; anchor must be an ancestor of findingView. Offsets include
     * translation, and each float is truncated as it is added: a child at x 10 inside a parent at
     * x 20 inside the anchor gives 30.
     */
    public static int[] getViewRelativePosition(View findingView, View anchor) {
        int[] relPos = new int[2];
        do {
            relPos[0] += findingView.getX();
            relPos[1] += findingView.getY();
            findingView = (View) findingView.getParent();
        } while (findingView != anchor);
        return relPos;
    }


    @Nullable
    public static View findContentView(@NonNull View child) {
        // The search starts at the parent, so the child itself is never returned even if it has
        // the content id.
        View parentView = (View) child.getParent();
        while (parentView != null) {
            if (parentView.getId() == android.R.id.content) {
                return parentView;
            } else {
                parentView = (View) parentView.getParent();
            }
        }
        return null;
    }

    @Nullable
    public static View findContainerViewById(@NonNull View child, int id) {
        View parentView = (View) child.getParent();
        while (parentView != null) {
            if (parentView.getId() == id) {
                return parentView;
            } else {
                parentView = (View) parentView.getParent();
            }
        }
        return null;
    }
}
