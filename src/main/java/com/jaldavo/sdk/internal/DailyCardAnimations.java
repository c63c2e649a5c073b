/*
 * Builds value animators and per-frame listeners for daily cards: a flip, a glow that changes a
 * card's face, and a swap that trades two cards' places. The animators run their values from 1 to
 * 0, but each listener reads getAnimatedFraction, which runs from 0 to 1, so the listener math
 * follows elapsed progress. Each listener makes its one-off change at most once, on the first
 * frame at or past 0.5, guarded by its own flag, so a listener is not meant for a second run.
 */
package com.jaldavo.sdk.internal;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rentania.mpuzzle.android.game.fragments.daily.views.DailyCardView;
import com.rentania.utils.AppContext;
import com.rentania.utils.ViewUtils2;
import com.rentania.utils.display.DeviceUtils;

public class DailyCardAnimations {
    public ValueAnimator createFlipAnimator() {
        ValueAnimator flipAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(500);
        flipAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return flipAnimator;
    }

    public ValueAnimator.AnimatorUpdateListener createFlipUpdateListener(final DailyCardView card) {
        // Read once here, so the scale direction follows the side shown when the listener is made,
        // not when it runs.
        final boolean isBackVisible = card.isBackVisible();
        return new ValueAnimator.AnimatorUpdateListener() {
            private boolean switchSide = true;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A null animator counts as finished: fraction 1 gives a rotation near 0 and
                // triggers the side switch.
                float value = animation != null ? animation.getAnimatedFraction() : 1f;
                // Rotation goes from 0 up to 90 degrees at the midpoint and back to 0, e.g.
                // fraction 0.5 gives sin(π/2)*90 = 90, so the card is edge-on when its side
                // switches.
                float rotationValue = (float) Math.sin(value * Math.PI) * (180f / 2f);

                if (DeviceUtils.isScalingEnabled()) {
                    // With the back showing the card grows from 1.0 to 1.12, otherwise it shrinks
                    // from 1.12 to 1.0, e.g. fraction 0.25 gives 1.09.
                    float scale = isBackVisible ? 1f + 0.12f * value : 1f + 0.12f * (1f - value);
                    ViewUtils2.setScale(card, scale);
                }

                card.setRotationY(rotationValue);

                // Switches faces once, at the edge-on point.
                if (value >= 0.5f && switchSide) {
                    card.switchSide();
                    switchSide = false;
                }
            }
        };
    }

    public ValueAnimator createFadeOutAnimator() {
        return ValueAnimator.ofFloat(1f, 0f).setDuration(1500);
    }

    public ValueAnimator.AnimatorUpdateListener createGlowUpdateListener(final DailyCardView card, final boolean visible, final String dayText) {
        return new ValueAnimator.AnimatorUpdateListener() {
            // Starts as the caller's visible flag, so passing false skips the midpoint change
            // entirely.
            private boolean changeVisibility = visible;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // Glow alpha peaks at the midpoint, where sin(0.5π) = 1 gives 0.98, and is 0 at
                // both ends.
                float alpha = (float) Math.sin(value * Math.PI);
                card.getGlowMask().setAlpha(0.98f * alpha);

                // The mask is hidden and the day text set at the glow's peak.
                if (value >= 0.5f && changeVisibility) {
                    card.getImageMask().setVisibility(View.INVISIBLE);
                    card.getDayLabel().setText(dayText);
                    changeVisibility = false;
                }
            }
        };
    }

    public ValueAnimator createShortFadeAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    public ValueAnimator.AnimatorUpdateListener createSwapAnimationListener(
            final ViewGroup container,
            final DailyCardView newCard,
            final DailyCardView oldCard,
            final boolean reverse) {

        // Rotation, scale and translations are captured once, so the listener must be made before
        // either card moves; each card animates toward the other's captured values.
        final float originRotationOldCard = oldCard.getRotation();
        final float originRotationNewCard = newCard.getRotation();
        final float deltaRotation = originRotationNewCard - originRotationOldCard;

        final float startScaleOldCard = oldCard.getScaleX();
        final float startScaleNewCard = newCard.getScaleX();
        final float deltaScale = startScaleNewCard - startScaleOldCard;

        final float originXOldCard = oldCard.getTranslationX();
        final float originXNewCard = newCard.getTranslationX();
        final int direction = reverse ? -1 : 1;
        // The horizontal shift comes from a dimension resource and reverse flips its sign; both
        // cards move by the same -deltaX times progress.
        final float deltaX = direction * AppContext.getInstance().getDimension(container.getContext(), DimenIds.daily_popup_x_animation_offset);

        final float originYOldCard = oldCard.getTranslationY();
        final float originYNewCard = newCard.getTranslationY();
        final float deltaY = originYNewCard - originYOldCard;

        return new ValueAnimator.AnimatorUpdateListener() {
            private boolean updateZIndex = true;

            // Reverses the drawing order of the first two children.
            private void swapChildren(ViewGroup parent) {
                // Children are re-added at the end, so with more than two children the pair lands
                // after the rest.
                if (parent == null) {
                    return;
                }
                View child1 = parent.getChildAt(0);
                View child2 = parent.getChildAt(1);
                parent.removeView(child1);
                parent.removeView(child2);
                parent.addView(child2);
                parent.addView(child1);
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation != null ? animation.getAnimatedFraction() : 1f;
                // An old card with zero rotation is mirrored: old 0 and new 5 degrees end with old
                // at -(0+5) = -5 and new at 5-5 = 0.
                float signOldCard = originRotationOldCard == 0f ? -1f : 1f;
                float signNewCard = originRotationNewCard != 0f ? 1f : -1f;

                // Brightness runs between 0.9 and about 1.0; without reverse the old card
                // brightens and its label fades in while the new card dims and its label fades
                // out, and reverse swaps these.
                float brightnessNewCard = 0.9f + 0.100000024f * value;
                float brightnessOldCard = 0.9f + 0.100000024f * (1f - value);

                oldCard.setCardParams(
                        originXOldCard - deltaX * value,
                        originYOldCard + deltaY * value,
                        startScaleOldCard + deltaScale * value,
                        signOldCard * (originRotationOldCard + value * deltaRotation)
                );

                newCard.setCardParams(
                        originXNewCard - deltaX * value,
                        originYNewCard - deltaY * value,
                        startScaleNewCard - deltaScale * value,
                        signNewCard * (originRotationNewCard - value * deltaRotation)
                );

                oldCard.setBrightness(!reverse ? brightnessNewCard : brightnessOldCard);
                newCard.setBrightness(!reverse ? brightnessOldCard : brightnessNewCard);
                oldCard.getDayLabel().setAlpha(!reverse ? value : 1f - value);
                newCard.getDayLabel().setAlpha(reverse ? value : 1f - value);

                // Both operands are evaluated, but the flag still limits the reordering to one
                // frame.
                if ((value >= 0.5f) & updateZIndex) {
                    updateZIndex = false;
                    swapChildren(container);
                }
            }
        };
    }
}
