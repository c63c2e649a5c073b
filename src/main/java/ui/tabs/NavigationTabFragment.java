/*
 * Runs a repeating scale pulse on a navigation icon to draw attention, until stopped.
 */
package ui.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.game.fragments.AnimatorController;
import com.rentania.utils.ViewAnimators;

public class NavigationTabFragment extends AnimatorController {

    private AnimatorSet navigationItemAnimator;

    public void startNavigationTabAttentionAnimation(ImageView icon) {
        // Only one pulse runs at a time; a second start call is ignored until stop clears the
        // field.
        if (navigationItemAnimator != null) {
            return;
        }

        navigationItemAnimator = new AnimatorSet();
        // Five 200 ms steps, 1 s in all: shrink to half size, overshoot to 1.2, then settle back
        // to normal size.
        navigationItemAnimator.playSequentially(
                ViewAnimators.getScaleAnimator(icon, 1.0f, 0.5f, 200L),
                ViewAnimators.getScaleAnimator(icon, 0.5f, 1.2f, 200L),
                ViewAnimators.getScaleAnimator(icon, 1.2f, 0.95f, 200L),
                ViewAnimators.getScaleAnimator(icon, 0.95f, 1.15f, 200L),
                ViewAnimators.getScaleAnimator(icon, 1.15f, 1.0f, 200L));

        // Repeats the attention animation with a pause between runs
        navigationItemAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The delay is set only here, so the first run starts at once and each repeat
                // waits 2 s.
                navigationItemAnimator.setStartDelay(2000L);
                navigationItemAnimator.start();
            }
        });

        navigationItemAnimator.start();
    }

    public void stopNavigationTabAttentionAnimation() {
        if (navigationItemAnimator != null) {
            // Listeners go first because cancel also ends the set, and the end callback would
            // otherwise restart it.
            navigationItemAnimator.removeAllListeners();
            navigationItemAnimator.cancel();
            navigationItemAnimator = null;
        }
    }
}
