/*
 * Cross-fades the shop background gradient from its current two colors to a new pair over 300 ms.
 * One ValueAnimator is created lazily and reused for every call. Each call cancels a running fade,
 * reads the view's present colors as the start point, and interpolates the start and end colors
 * separately with an ArgbEvaluator. The started animator is added to the base helper's list of
 * started animators.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.rentania.mpuzzle.android.game.fragments.BaseAnimationHelper;
import com.rentania.mpuzzle.android.widget.LinearGradientView;
import com.rentania.utils.ResUtils;

public class ShopListAnimationHelper extends BaseAnimationHelper {
    private static final int GRADIENT_CHANGE_DURATION = 300;
    private ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private ValueAnimator mArgbAnimator;
    private LinearGradientView mLinearGradientBg;

    ShopListAnimationHelper(LinearGradientView linearGradientBg) {
        mLinearGradientBg = linearGradientBg;
    }

    public void changeGradient(ShopListBgGradient newColors) {
        if (mArgbAnimator == null) {
            mArgbAnimator = new ValueAnimator();
        } else {
            // Cancelling a fade in progress leaves the view at its current blended colors, and
            // those colors become the start of the new fade.
            mArgbAnimator.cancel();
        }

        mArgbAnimator.setFloatValues(0, 1);
        // The start colors are captured now, at call time, so the lambda below blends from them
        // rather than reading the view on every frame.
        final int startColor1 = mLinearGradientBg.getStartColor();
        final int endColor1 = mLinearGradientBg.getEndColor();
        final int startColor2 = ResUtils.getInstance().getColor(newColors.getStartColorId());
        final int endColor2 = ResUtils.getInstance().getColor(newColors.getEndColorId());

        mArgbAnimator.addUpdateListener(animation -> {
            // The animated fraction runs from 0 to 1, so fraction 0.5 gives the halfway ARGB blend
            // of the old and new start colors.
            int startColor = (Integer) mArgbEvaluator.evaluate(animation.getAnimatedFraction(), startColor1, startColor2);
            int endColor = (Integer) mArgbEvaluator.evaluate(animation.getAnimatedFraction(), endColor1, endColor2);
            mLinearGradientBg.setColors(startColor, endColor);
        });
        mArgbAnimator.setDuration(GRADIENT_CHANGE_DURATION);

        mArgbAnimator.start();

        mStartedAnimators.add(mArgbAnimator);
    }
}
