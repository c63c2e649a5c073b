/*
 * Hooks into a FragmentManager's lifecycle events to switch frame-rate limiting on fragments that
 * implement FpsLimitable.
 */
package app.fps;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

public class FragmentFpsController {

    // Limits FPS of all limitable fragments while a dialog view is shown and lifts the limit
    // for the content fragment whenever a fragment is destroyed.
    public static void init(FragmentManager fragmentManager) {
        // The true argument registers the callbacks recursively, so events from child fragment
        // managers arrive here too, but the queries below always use the outer fragmentManager
        // rather than fm.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDestroyed(fm, f);
                // Runs after any fragment is destroyed, dialog or not; only the fragment currently
                // in the content container has its limit lifted, and all others are left as they
                // are.
                Fragment nextFragment = fragmentManager.findFragmentById(FragmentLikeActivity.CONTENT_CONTAINER_ID);
                if (nextFragment instanceof FpsLimitable) {
                    ((FpsLimitable) nextFragment).limitFPS(false);
                }
            }

            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                // Dialogs that implement NoFpsFragment opt out. For any other dialog, every
                // FpsLimitable among the outer manager's own fragments is limited, including the
                // dialog itself if it implements FpsLimitable.
                if (f instanceof BaseDialogFragment && !(f instanceof NoFpsFragment)) {
                    for (Fragment fragment : fragmentManager.getFragments()) {
                        if (fragment instanceof FpsLimitable) {
                            ((FpsLimitable) fragment).limitFPS(true);
                        }
                    }
                }
            }
        }, true);
    }
}
