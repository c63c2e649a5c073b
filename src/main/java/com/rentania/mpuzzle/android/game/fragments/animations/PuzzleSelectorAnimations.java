/*
 * Animates the daily tab of the puzzle selector. animateDaily uses a stored timestamp to choose
 * between the full entrance and the shake alone. The full entrance drops the tab in from above the
 * screen and then hands over to the shake when the slide ends. The shake restarts itself at the
 * end of each run, and every animator started here is registered in the inherited
 * mStartedAnimators.
 */
package com.rentania.mpuzzle.android.game.fragments.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.BaseAnimationHelper;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.ShakeInterpolator;

import java.util.concurrent.TimeUnit;

public class PuzzleSelectorAnimations extends BaseAnimationHelper
{
    private static final int ANIMATION_DAILY_SHAKE_START_DELAY_DURATION = 1000;
    private static final int ANIMATION_DAILY_SHAKE_DURATION = 700;

    private static final int ANIMATION_DAILY_MOVE_START_DELAY_DURATION = 2000;
    private static final int ANIMATION_DAILY_MOVE_DURATION = 800;

    private View mRootView;

    /**
     * Vertical offset the shake animates toward, read once from a dimension resource in the
     * constructor.
     */
    private float mDailyShakeTranslation;
    public PuzzleSelectorAnimations(View rootView, BaseFragment fragment)
    {
        mRootView = rootView;

        mDailyShakeTranslation = fragment.getResources().getDimension(R.dimen.package_selector_daily_shake_translation);
    }

    public void animateDaily(MainActivity activity)
    {

            long lastDailyTabShown = activity.getAppSettings().getShowDailyTab();
            long now = System.currentTimeMillis();

            // The full entrance plays at most once per 24 hours (86,400,000 ms). If the tab was
            // recorded 25 hours ago, the current time is stored and the full entrance runs; if it
            // was recorded 3 hours ago, only the shake runs.
            if (now - lastDailyTabShown > TimeUnit.DAYS.toMillis(1))
            {
                activity.getAppSettings().setShowDailyTab(now);
                animateDailyFull(activity);
            }
            else
            {
                animateDailyShake();
            }

    }

    private void animateDailyFull(Activity activity)
    {
        Display display = activity.getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        final View dailyTab = mRootView.findViewById(R.id.navigation_tab_daily);
        dailyTab.setVisibility(View.VISIBLE);
        // Starts the tab one full display height above its resting place, so the slide crosses the
        // whole screen back to TRANSLATION_Y 0.
        dailyTab.setTranslationY(-height);

        ObjectAnimator dailyTranslationAnimator = ObjectAnimator.ofFloat(dailyTab,
                View.TRANSLATION_Y, 0);
        dailyTranslationAnimator.setDuration(ANIMATION_DAILY_MOVE_DURATION);
        // After a 2000 ms pause the slide takes 800 ms; with tension 1.5 the interpolator pulls
        // back first and passes 0 before settling.
        dailyTranslationAnimator.setStartDelay(ANIMATION_DAILY_MOVE_START_DELAY_DURATION);
        dailyTranslationAnimator.setInterpolator(new AnticipateOvershootInterpolator(1.5f));
        dailyTranslationAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                animateDailyShake();
            }
        });

        dailyTranslationAnimator.start();
        mStartedAnimators.add(dailyTranslationAnimator);
    }

    public void animateDailyShake()
    {
        final View dailyTab = mRootView.findViewById(R.id.navigation_tab_daily);
        dailyTab.setVisibility(View.VISIBLE);

        // With a single target value the animator runs from the tab's current translation to
        // mDailyShakeTranslation.
        ObjectAnimator dailyShakeAnimator = ObjectAnimator.ofFloat(dailyTab,
                View.TRANSLATION_Y, mDailyShakeTranslation);
        dailyShakeAnimator.setDuration(ANIMATION_DAILY_SHAKE_DURATION);
        dailyShakeAnimator.setStartDelay(ANIMATION_DAILY_SHAKE_START_DELAY_DURATION);
        dailyShakeAnimator.setInterpolator(new ShakeInterpolator());
        dailyShakeAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Restarting from onAnimationEnd makes the shake loop indefinitely; each restart
                // waits the 1000 ms start delay again, so one cycle lasts about 1700 ms.
                animation.start();
            }
        });

        dailyShakeAnimator.start();
        mStartedAnimators.add(dailyShakeAnimator);
    }
}
