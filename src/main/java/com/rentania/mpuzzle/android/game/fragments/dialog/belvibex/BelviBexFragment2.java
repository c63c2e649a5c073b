/*
 * Shows a row of puzzle cards over a substrate in a dialog, animates them in from an offset below
 * the container and out again, and forwards clicks and difficulty choices to an injected
 * presenter. The constructor injects the presenter and card factory, inflates the layout, and then
 * attaches itself to the presenter, which drives the other methods. initNextPuzzles must run
 * before the show, hide, pulsation and selectability methods, because they all work on the cards
 * list it fills. After onDestroyView clears the active flag, animation end paths no longer reach
 * their Action, and pending handler posts are dropped.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import app.di.belvibex.BelviBexComponentFactory;
import app.di.belvibex.BelviBexModule;
import app.belvibex.view.BelviBexCardView;
import app.resources8.DimensionIds;
import app.resources8.IntegerIds;
import app.resources8.StringIds;
import app.transition.anim.ScaleXYTransition;

import audio.MusicManager;

import com.rentania.mpuzzle.android.GameModel;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem;
import com.rentania.utils.Action;
import com.rentania.utils.AppContext;
import com.rentania.utils.ViewUtils2;
import com.rentania.utils.Toaster;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.ArcMotion;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import databinding.DialogNextPuzzleBinding;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScope;

import listitems.ClickEvent;

public class BelviBexFragment2 implements BelviBexView2, BelviBexView, DifficultySelectListener {

	@Inject
	public BelviBexScreenView presenter;
	@Inject
	public NextOfferFactory nextOfferFactory;

	/**
	 * Cards in display order, filled by initNextPuzzles and cleared on destroy; the last one
	 * carries the close button.
	 */
	private List<BelviBexCardView> cards = new ArrayList<>();

	private Handler handler;
	/**
	 * Set false only in onDestroyView; every animation end path checks it before calling back.
	 */
	private boolean active = true;
	private DialogNextPuzzleBinding binding;
	private BelviBexFragment cardPulsator;
	private Context context;
	/**
	 * Handed to each card created in initNextPuzzles so its clicks reach getOfferClickObservable;
	 * set to null in onDestroyView.
	 */
	private PublishSubject<ClickEvent> offerClickSubject = PublishSubject.create();

	/**
	 * When true, cards use the share variant of the bottom margin.
	 */
	private boolean compactLayout = false;

	public BelviBexFragment2(CoroutineScope viewCoroutineScope,
							   Long gameId,
							   boolean isGameCompleted,
							   List<BelviBexItem> itemModels,
							   BelviBexState state,
							   BelviBexListener listener,
							   final Context context,
							   LayoutInflater inflater,
							   ViewGroup root,
							   Fragment fragment) {
		// Injection must finish before presenter.attachView below, because presenter stays null
		// until then; the application context must implement BelviBexComponentFactory or the cast
		// throws.
		this.context = context;
		((BelviBexComponentFactory)context.getApplicationContext())
				.createBelviBexComponent(new BelviBexModule(
										viewCoroutineScope,
										gameId,
										isGameCompleted,
										state,
										itemModels,
										listener,
										fragment))
				.inject(BelviBexFragment2.this);

		binding = DialogNextPuzzleBinding.inflate(inflater, root, false);
		binding.getRoot().setId(ViewCompat.generateViewId());

		cardPulsator = new BelviBexFragment();
		// Attached only after binding and cardPulsator exist, so the fields that the view methods
		// use are already set once the presenter holds this view.
		presenter.attachView(this);

		handler = new Handler();

		binding.substrate.setOnClickListener(BelviBexFragment2.this::onSubstrateClick);
		binding.shareButton.setOnClickListener(BelviBexFragment2.this::onShareClick);

		// Runs after setOnClickListener, which makes the substrate clickable; passing true turns
		// that off again so the substrate stops consuming touches.
		setClickThroughEnabled(true);

		this.compactLayout = isGameCompleted;
	}

	private boolean isActive() {
		return active;
	}

	@Override
	public void showNextPuzzles(final Action action) {
		// Places every card at its start point: shifted left by a third of its horizontal offset
		// plus offset times index, and down by its front height plus the bottom margin; for
		// example, offset 30 at index 2 gives X = -10 - 60 = -70.
		for (int i = 0; i < cards.size(); i++) {
			BelviBexCardView card = cards.get(i);
			final int horizontalOffset = card.getHorizontalOffset();
			int widthShadow = (horizontalOffset / 3);
			final int height = card.getFrontHeight();
			final View cardView = card.getView();
			cardView.setTranslationX(-widthShadow - horizontalOffset * i);
			cardView.setTranslationY(height + getCardMarginBottom());
		}

		final OvershootInterpolator interpolator = new OvershootInterpolator(1.0f);
		final ArcMotion pathMotion = new ArcMotion();

		int count = cards.size() - 1;

		TransitionSet transition = new TransitionSet();
		// Built from the last card to the first: focused is 0 for the last card and count for the
		// first, so the last card starts at once and each earlier one 200 ms later, with its sound
		// posted at the same delay.
		for (int i = count; i >= 0; i--) {
			final int focused = count - i;
			final BelviBexCardView card = cards.get(i);
			final View cardView = card.getView();

			ChangeTransform tr = new ChangeTransform();
			tr.setDuration(650);
			tr.setInterpolator(interpolator);
			tr.setPathMotion(pathMotion);
			tr.addTarget(cardView);
			tr.setStartDelay(200 * focused);
			final int duration = card.getCardFlySound(focused, cards.size());
			cardView.postDelayed(() -> {
				MusicManager.getInstance().playSound(duration);
			}, tr.getStartDelay());
			transition.addTransition(tr);
		}

		transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
		transition.addListener(new TransitionListenerAdapter() {
			@Override
			public void onTransitionStart(@NonNull Transition transition) {
				for (BelviBexCardView card : cards) {
					card.getView().setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onTransitionEnd(@NonNull Transition transition) {
				// Skips the action if the view was destroyed while the cards were still moving.
				if (isActive()) {
					action.call();
				}
			}
		});
		// Started before the translations are reset below, so ChangeTransform captures the offset
		// positions as start values and animates them to zero.
		TransitionManager.beginDelayedTransition(binding.cardsContainer, transition);

		for (int i = count; i >= 0; i--) {
			View cardView = cards.get(i).getView();
			cardView.setTranslationX(0);
			cardView.setTranslationY(0);
		}
	}

	@Override
	public void startCardsPulsation() {
		cardPulsator.playCardsPulsation(cards);
	}

	@Override
	public Observable<ClickEvent> getOfferClickObservable() {
		// Null only after onDestroyView.
		if (offerClickSubject == null) {
			return Observable.empty();
		}
		// flatMap with just re-emits each click unchanged through a new Observable, so callers
		// never get the subject itself and cannot push events into it.
		return offerClickSubject.flatMap(Observable::just);
	}

	@Override
	public View getView() {
		return binding.getRoot();
	}

	@Override
	public void hideControls() {
		setControlsVisibility(false, false);
	}

	@Override
	public void hideBelviBex(int position, Action callback) {
		// Only visible cards take part; cards already flown out are GONE and skipped, so position
		// indexes this visible list rather than cards.
		ArrayList<BelviBexCardView> flyPuzzles = new ArrayList<>();
		for (BelviBexCardView card : cards) {
			if (card.getView().getVisibility() == View.VISIBLE) {
				flyPuzzles.add(card);
			}
		}

		// With nothing visible, the callback runs at once and no animation starts.
		if (flyPuzzles.isEmpty()) {
			callback.call();
			return;
		}

		// Clamps the position into the visible range: 5 with three visible cards becomes 2, and a
		// negative value becomes 0.
		final int postion = Math.max(0, Math.min(position, flyPuzzles.size() - 1));
		final BelviBexCardView card = flyPuzzles.get(postion);
		card.getBelviBex().setEnabled(false);
		// The delay grows by 200 ms per index, the same stagger used when showing.
		handler.postDelayed(() -> {
			flyCardOut(card, postion, callback, flyPuzzles);
		}, 200 * postion);
	}


	@Override
	public void hideNextPuzzles(final Action callback) {
		// Each card is posted 200 ms after the previous one; only the card at index last lets
		// notifyCardFlyDone run the callback, so it runs once. With an empty list nothing is
		// posted and the callback is not called.
		final int last = cards.size() - 1;
		for (int i = 0; i <= last; i++) {
			final BelviBexCardView card = cards.get(i);
			final int pos = i;
			handler.postDelayed(() -> {
				moveCardOut(card, pos, last, callback);
			}, 200 * i );
		}
	}

	@Override
	public void initNextPuzzles(List<BelviBexItem> cardItems, boolean isShareButtonVisible) {
		cards.clear();
		for (int i = 0; i < cardItems.size(); i++) {
			BelviBexCardView card = nextOfferFactory.createNextOfferCard(cardItems.get(i), binding.cardsContainer, offerClickSubject);
			// Only the last item gets the close button; finishCardFly hands it to the previous
			// card when that card flies out.
			card.setCloseButtonRequired(i == cardItems.size() - 1);
			cards.add(card);
			binding.cardsContainer.addView(card.getView());
		}

		final ConstraintSet set = new ConstraintSet();
		// Cloned after the card views are added, so the set includes their ids.
		set.clone(binding.cardsContainer);
		for (int i = 0; i < cards.size(); i++) {
			final int id = cards.get(i).getView().getId();
			// Pinning left, right and bottom to the parent centers every card along the bottom
			// edge; applyCardMargins then shifts the outer cards.
			set.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
			set.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
			set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
			set.setMargin(id, ConstraintSet.BOTTOM, getCardMarginBottom());
		}
		// Runs only after every card is added, because the margins depend on cards.size() and on
		// each card's index.
		for (BelviBexCardView card : cards) {
			applyCardMargins(card, set);
		}
		set.applyTo(binding.cardsContainer);

		for (BelviBexCardView card : cards) {
			applyCardPivot(card);
		}
	}

	@Override
	public void onDestroyView() {
		active = false;
		cardPulsator.cancel();
		presenter.detachView();
		// Drops pending hide and fly posts so they do not animate the cards of a destroyed view.
		handler.removeCallbacksAndMessages(null);
		cards.clear();
		// From now on getOfferClickObservable returns an empty Observable.
		offerClickSubject = null;
	}

	@Override
	public void onDifficultySelect(@NonNull GameModel gameItem, boolean startGame) {
		presenter.onDifficultySelect(gameItem, startGame);
	}

	@Override
	public void setCardsVisibility(boolean enabled) {
		for (BelviBexCardView card : cards) {
			card.getView().setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void setClickThroughEnabled(boolean enabled) {
		// Inverted: enabling click-through makes the substrate non-clickable, so touches are no
		// longer consumed by it.
		final boolean clickable = !enabled;
		binding.substrate.setClickable(clickable);
	}

	@Override
	public void setControlsVisibility(boolean isVisible, boolean isShareVisible) {
		// Begun before the visibility changes so the Fade animates them; the share button follows
		// isVisible and the label follows isShareVisible independently.
		TransitionManager.beginDelayedTransition(binding.getRoot(), new Fade());

		binding.shareButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		binding.shareLabel.setVisibility(isShareVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setInteractive(boolean enabled) {
		binding.substrate.setEnabled(enabled);
		setNextPuzzlesSelectable(enabled);
	}

	@Override
	public void setNextPuzzlesSelectable(boolean enabled) {
		for (BelviBexCardView card : cards) {
			card.setIsSelectable(enabled);
		}
	}

	@Override
	public void setTitleVisibility(boolean isVisible, boolean animate) {
		// The transition begins before the visibility change below, so both the fade and the scale
		// apply to the title; without animate the visibility switches at once.
		if (animate) {
			TransitionSet set = new TransitionSet();
			set.addTransition(new Fade().setDuration(400));
			final float scale = AppContext.getInstance().getFloat(context, IntegerIds.next_puzzle_title_max_scale);
			set.addTransition(new ScaleXYTransition(1.0f, scale, 1.0f).setDuration(200));
			set.addTarget(binding.title);
			TransitionManager.beginDelayedTransition(binding.getRoot(), set);
			MusicManager.getInstance().playSound(StringIds.next_puzzle_action);
		}
		binding.title.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showError() {
		Toaster.shortToast.show(context, StringResourceIds.common_error_message);
	}

	@Override
	public void waitPreDraw(Action callback) {
		ViewUtils2.runOnPreDraw(binding.getRoot(), callback);
	}

	private void playCardFlySound(final BelviBexCardView card, final int pos) {
		// The sound is chosen from the card's index and the total card count.
		final int sound = card.getCardFlySound(pos, cards.size());
		MusicManager.getInstance().playSound(sound);
	}

	private void notifyCardFlyDone(int position, int lastCardPostion, Action callback) {
		// Only the card whose index equals the last one fires the callback.
		if (isActive() && position == lastCardPostion) {
			callback.call();
		}
	}

	private void finishCardFly(BelviBexCardView card, Action callback, final int position, ArrayList<BelviBexCardView> cards) {
		// GONE keeps this card out of the visible list built by later hideBelviBex calls.
		card.getView().setVisibility(View.GONE);
		// Unlike hideNextPuzzles, the callback runs for each flown card. If the card held the
		// close button, the card before it in the visible list takes it over.
		if (isActive()) {
			callback.call();
			if (position > 0 && card.isCloseButtonRequired()) {
				cards.get(position - 1).setCloseButtonRequired(true);
			}
		}
	}

	private void onSubstrateClick(View view) {
		presenter.handleBelviBexSubstrateClick();
	}

	private void onShareClick(View view) {
		presenter.showShareDialog();
	}

	//region Animation
	private void positionCard(BelviBexCardView card, int pos) {
		// Same end point as the start point in showNextPuzzles, so a card leaves toward where it
		// came in from.
		final int mask = card.getHorizontalOffset();
		final int widthShadow = (mask / 3);
		final int height = card.getFrontHeight();

		View cardView = card.getView();
		cardView.setTranslationX((-widthShadow - mask * pos));
		cardView.setTranslationY(height + getCardMarginBottom());
	}

	private Transition createMoveTransition(BelviBexCardView card, Runnable start, Runnable callback) {
		// Accelerating 650 ms ChangeTransform on one card along a SlidePathMotion; start runs when
		// the transition starts and callback when it ends.
		AccelerateInterpolator interpolator = new AccelerateInterpolator();
		SlidePathMotion pathMotion = new SlidePathMotion();

		Transition tr = new ChangeTransform();
		tr.setDuration(650);
		tr.setInterpolator(interpolator);
		tr.setPathMotion(pathMotion);
		tr.addTarget(card.getView());
		tr.addListener(new TransitionListenerAdapter() {
			@Override
			public void onTransitionStart(@NonNull Transition transition) {
				start.run();
			}

			@Override
			public void onTransitionEnd(@NonNull Transition transition) {
				callback.run();
			}
		});
		return tr;
	}

	private void moveCardOut(BelviBexCardView card, final int position, int lastCardPostion, Action callback) {
		Transition transition = createMoveTransition(card, () -> {
			playCardFlySound(card, position);
		}, () -> {
			notifyCardFlyDone(position, lastCardPostion, callback);
		});
		// beginDelayedTransition must come before positionCard so the new translation is animated
		// rather than applied instantly.
		TransitionManager.beginDelayedTransition(binding.cardsContainer, transition);
		positionCard(card, position);
	}

	private void flyCardOut(BelviBexCardView card, int position, final Action callback, ArrayList<BelviBexCardView> cards) {
		Transition transition = createMoveTransition(card, () -> {
			// The sound is picked with a total of 1 rather than the card count.
			int duration = card.getCardFlySound(position, 1);
			MusicManager.getInstance().playSound(duration);
		}, () -> {
			finishCardFly(card, callback, position, cards);
		});
		TransitionManager.beginDelayedTransition(binding.cardsContainer, transition);
		positionCard(card, position);
	}

	private int getCardMarginBottom() {
		if (compactLayout) {
			return AppContext.getInstance().getDimensionPixelSize(context, DimensionIds.next_puzzle_card_margin_bottom_share);
		}
		return AppContext.getInstance().getDimensionPixelSize(context, DimensionIds.next_puzzle_card_margin_bottom);
	}

	private void applyCardPivot(BelviBexCardView card) {
		int width = card.getFrontWidth();
		int height = card.getFrontHeight();

		final int rotation = AppContext.getInstance().getInteger(context, IntegerIds.next_puzzle_card_rotation);
		View cardView = card.getView();

		// The default pivot is the bottom center; with fewer than two cards nothing else changes.
		cardView.setPivotX(width / 2.0f);
		cardView.setPivotY(height);

		final int count = cards.size();
		if (count < 2) {
			return;
		}
		// With two or more cards, the first card pivots on its bottom right corner and tilts by
		// minus the configured rotation, and the last pivots on its bottom left and tilts by plus
		// it; middle cards stay upright, so the cards fan out.
		int pos = cards.indexOf(card);
		if (pos == 0) { // first card
			cardView.setPivotX((float) width);
			cardView.setPivotY((float) height);
			cardView.setRotation(-rotation);
		} else if (pos == count - 1) { //last card
			cardView.setPivotX(0);
			cardView.setPivotY((float) height);
			cardView.setRotation(rotation);
		}
	}

	private void applyCardMargins(BelviBexCardView card, ConstraintSet set) {
		int horizontalOffset = card.getHorizontalOffset();

		final int id = card.getView().getId();
		// Both side margins are reset first, so no card keeps a margin from an earlier layout.
		set.setMargin(id, ConstraintSet.RIGHT, 0);
		set.setMargin(id, ConstraintSet.LEFT, 0);

		final int count = cards.size();
		final int pos = cards.indexOf(card);
		// The margin is one offset for two cards, two offsets for three, and zero for any other
		// count; for example, offset 20 with three cards gives 40.
		int margin = 0;
		if (count == 2) {
			margin = horizontalOffset;
		} else if (count == 3) {
			margin = horizontalOffset * 2;
		}

		// The first card gets the margin on its right, which moves it left of center; the last
		// gets it on its left, which moves it right; a middle card stays centered.
		if (pos == 0) { // first card
			set.setMargin(id, ConstraintSet.RIGHT, margin);
		} else if (pos == count - 1) { //last card
			set.setMargin(id, ConstraintSet.LEFT, margin);
		}
	}
	//endregion Animation
}
