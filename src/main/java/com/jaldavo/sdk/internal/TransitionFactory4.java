/*
 * Builds androidx transitions aimed at ResourceIds2 views and returns new objects on each call.
 * The shared step transition runs a bounds change with an anticipate-overshoot curve alongside
 * fades and a slide; the main transition uses it with 800 ms of bounds time, and the second-step
 * exit plays a 200 ms fade before it with 300 ms. The remaining methods return plain fades or an
 * AutoTransition.
 */
package com.jaldavo.sdk.internal;

import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.transition.AutoTransition;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

public class TransitionFactory4 {

    private Transition createCardsFadeIn() {
        return new Fade(Fade.OUT)
            .addTarget(ResourceIds2.cards_container)
            .setInterpolator(new AccelerateInterpolator())
            .setDuration(400);
    }

    private Transition createCardsSlideIn() {
        return new Slide(Gravity.BOTTOM)
            .addTarget(ResourceIds2.cards_container)
            .setInterpolator(new AccelerateInterpolator())
            .setDuration(600);
    }

    private Transition createStepTransition(long duration) {
        // Only the bounds part takes the given duration; the others keep 400, 600 and 200 ms, so
        // with 300 ms the set still lasts 600 ms because of the slide, and with 800 ms it lasts
        // 800 ms.
        return new TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(createBoundsTransition().setDuration(duration))
            .addTransition(createCardsFadeIn())
            .addTransition(createCardsSlideIn())
            .addTransition(createPriceFadeOut());
    }

    private Transition createBoundsTransition() {
        // No duration here, as createStepTransition sets it; old_price and discount_icon are also
        // targets of the price fade, so both changes run on them at once.
        return new ChangeBounds()
            .addTarget(ResourceIds2.border)
            .addTarget(ResourceIds2.second_step_bg)
            .addTarget(ResourceIds2.title)
            .addTarget(ResourceIds2.close)
            .addTarget(ResourceIds2.buy_shimmer)
            .addTarget(ResourceIds2.old_price)
            .addTarget(ResourceIds2.discount_icon)
            .addTarget(ResourceIds2.price_progress)
            .setInterpolator(new AnticipateOvershootInterpolator(3));
    }

    private Transition createPriceFadeOut() {
        return new Fade(Fade.OUT)
            .addTarget(ResourceIds2.old_price)
            .addTarget(ResourceIds2.discount_icon)
            .setInterpolator(new AccelerateInterpolator())
            .setDuration(200);
    }

    Transition createMainTransition() {
        return createStepTransition(800);
    }

    Transition createAutoTransition() {
        return new AutoTransition();
    }

    Transition createSecondStepTransition() {
        // No duration is set, so both fades keep their default length.
        return new TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(new Fade(Fade.IN)
                .addTarget(ResourceIds2.second_step)
                .addTarget(ResourceIds2.refuse))
            .addTransition(new Fade(Fade.OUT)
                .addTarget(ResourceIds2.close));
    }

    Transition createQuickFadeIn() {
        // The duration is set on the TransitionSet, so it applies to the child fade.
        return new TransitionSet()
            .addTransition(new Fade(Fade.IN))
            .setDuration(100);
    }

    Transition createQuickFadeOut() {
        return new TransitionSet()
            .addTransition(new Fade(Fade.OUT))
            .setDuration(200);
    }

    Transition createSecondStepExitTransition() {
        // Sequential: the 200 ms fade of second_step finishes before the 300 ms step set starts,
        // whose 600 ms slide makes about 800 ms in all.
        return new TransitionSet()
            .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
            .addTransition(new Fade(Fade.OUT)
                .addTarget(ResourceIds2.second_step)
                .setDuration(200))
            .addTransition(createStepTransition(300));
    }
}
