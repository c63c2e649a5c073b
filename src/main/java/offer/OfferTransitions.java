/*
 * Builds the androidx transitions the offer dialog plays between layouts. The entry moves the
 * framed elements with an anticipate-overshoot curve while the cards and price decorations fade.
 * There is also a second-step cross-fade, quick and slower plain fades, and an exit that fades out
 * the second step before replaying the show set with a shorter bounds duration. Each method
 * returns a new Transition.
 */
package offer;

import static app.res.OfferViewIds.*;

import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.transition.AutoTransition;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

public class OfferTransitions {
	private static final long FADE_DURATION = 600;
	private static final long SHOW_DURATION = 800;
	private static final long BOUNDS_DURATION = 800;
	private static final long QUICK_FADE_DURATION = 100;

	/**
	 * A fade-out of the cards over 600 * 2 / 3 = 400 ms.
	 */
	private Transition createCardsFadeInTransition() {
		return new Fade(Fade.OUT)
				.addTarget(cards_container)
				.setInterpolator(new AccelerateInterpolator())
				.setDuration(FADE_DURATION * 2 / 3);
	}

	private Transition createCardsSlideInTransition() {
		return new Slide(Gravity.BOTTOM)
				.addTarget(cards_container)
				.setInterpolator(new AccelerateInterpolator())
				.setDuration(FADE_DURATION);
	}

	/**
	 * Runs for 800 / 4 = 200 ms, a quarter of the bounds duration.
	 */
	private Transition createPriceFadeTransition() {
		return new Fade(Fade.OUT)
				.addTarget(old_price)
				.addTarget(discount_icon)
				.setInterpolator(new AccelerateInterpolator())
				.setDuration(BOUNDS_DURATION / 4);
	}

	/**
	 * Only the bounds transition takes the given duration; the card and price transitions keep
	 * their own 400, 600 and 200 ms.
	 */
	private Transition createShowTransition(long duration) {
		return new TransitionSet()
				.setOrdering(TransitionSet.ORDERING_TOGETHER)
				.addTransition(createBoundsTransition().setDuration(duration))
				.addTransition(createCardsFadeInTransition())
				.addTransition(createCardsSlideInTransition())
				.addTransition(createPriceFadeTransition());
	}

	/**
	 * Tension 3 makes the targets pull back before moving and overshoot past their end bounds.
	 */
	private Transition createBoundsTransition() {
		return new ChangeBounds()
				.addTarget(border)
				.addTarget(second_step_bg)
				.addTarget(title)
				.addTarget(close)
				.addTarget(buy_shimmer)
				.addTarget(old_price)
				.addTarget(discount_icon)
				.addTarget(price_progress)
				.setInterpolator(new AnticipateOvershootInterpolator(3));
	}

	Transition createEnterTransition() {
		return createShowTransition(SHOW_DURATION);
	}

	Transition createAutoTransition() {
		return new AutoTransition();
	}

	Transition createSecondStepTransition() {
		TransitionSet transition = new TransitionSet().setOrdering(TransitionSet.ORDERING_TOGETHER);

		transition.addTransition(new Fade(Fade.IN).addTarget(second_step).addTarget(refuse));
		transition.addTransition(new Fade(Fade.OUT).addTarget(close));

		return transition;
	}

	/**
	 * setDuration on the set gives its child fade 100 ms.
	 */
	Transition createQuickFadeTransition() {
		return new TransitionSet()
				.addTransition(new Fade(Fade.IN))
				.setDuration(QUICK_FADE_DURATION);
	}

	Transition createFadeTransition() {
		return new TransitionSet()
				.addTransition(new Fade(Fade.OUT))
				.setDuration(FADE_DURATION / 3);
	}

	/**
	 * Sequential: the second step fades out over 200 ms, then the show set runs with its bounds
	 * lasting 800 * 3 / 8 = 300 ms.
	 */
	Transition createExitTransition() {
		return new TransitionSet()
				.setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
				.addTransition(new Fade(Fade.OUT).addTarget(second_step).setDuration(FADE_DURATION / 3))
				.addTransition(createShowTransition(BOUNDS_DURATION * 3 / 8));
	}
}
