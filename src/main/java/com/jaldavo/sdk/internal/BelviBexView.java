/*
 * Animates a row of cards for a presenter that is attached in the constructor and detached in
 * onDestroyView. showItems builds one card per item, pins them all to the container's bottom and
 * fans the outer ones with margins and rotation. showDialog then slides every card from an offset
 * below-left into place, while showPage and onItemLongClicked move cards to that offset with
 * ChangeTransform, playing one sound per card. Completion callbacks run only while the active flag
 * is set, and onDestroyView clears it.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import kotlinx.coroutines.CoroutineScope;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectListener;

public class BelviBexView implements PageView, GameScreenView, DifficultySelectListener {
    public BelviBexDialogPresenter presenter;
    public CardFactory cardFactory;

    /**
     * Kept in item order, and only the last card starts selected; positions, delays and sounds all
     * derive from these indices.
     */
    private List<PuzzleViewHolder> cards = new ArrayList<>();
    private boolean active = true;

    /**
     * Given to every card in showItems; it is nulled on destruction, after which observeState
     * returns an empty stream.
     */
    private BooleanSubject<ClickEvent> resultSubject = BooleanSubject.q0();

    private BelviBexViewBinding binding;
    private CardManager cardManager;
    private Handler handler;

    private Context context;

    /**
     * Picks the bottom-margin dimension that is used both for the layout and for the off-screen
     * offset.
     */
    private boolean shareMode = false;

    public BelviBexView(
            CoroutineScope coroutineScope,
            Long puzzleId,
            boolean shareMode,
            List<BelviBex2> cards,
            BelviBexState state,
            BelviBexListener listener,
            Context context,
            LayoutInflater inflater,
            ViewGroup container,
            Fragment parentFragment) {
        this.context = context;

        ((BelviBexComponentProvider) context.getApplicationContext()).createComponent(
                new BelviBexDialogFactory(coroutineScope, puzzleId, shareMode, state, cards, listener, parentFragment)
        ).inject(this);

        binding = BelviBexViewBinding.inflate(inflater, container, false);
        binding.getRoot().setId(Ids.generateViewId());
        cardManager = new CardManager();
        presenter.attachView(this);
        // Bound to the constructing thread's looper; onDestroyView removes everything posted to
        // it.
        handler = new Handler();

        binding.primaryButton.setOnClickListener(this::onPrimaryClick);
        binding.secondaryButton.setOnClickListener(this::onSecondaryClick);

        setSoundEnabled(true);

        this.shareMode = shareMode;
    }

    // Spreads the first and last card apart; the spacing grows with the number of cards.
    private void applyConstraints(PuzzleViewHolder card, ConstraintSet constraintSet) {
        int cardCount = cards.size();
        int padding = card.getSpacing();
        int overlap = 0;
        int viewId = card.getRootView().getId();
        // Both horizontal margins (ConstraintSet anchors 1 = LEFT, 2 = RIGHT) are reset first, so
        // only the outer cards keep a margin.
        constraintSet.setMargin(viewId, 2, 0);
        constraintSet.setMargin(viewId, 1, 0);
        int pos = cards.indexOf(card);
        // Overlap is the spacing for two cards, twice the spacing for three, and 0 otherwise.
        // Example: spacing 30 with three cards gives the first card a right margin of 60 and the
        // last a left margin of 60.
        if (cardCount == 2) overlap = padding;
        else if (cardCount == 3) overlap = 2 * padding;
        if (pos == 0) {
            constraintSet.setMargin(viewId, 2, overlap);
        } else if (pos == cards.size() - 1) {
            constraintSet.setMargin(viewId, 1, overlap);
        }

    }

    private void applyPivots(PuzzleViewHolder card) {
        int padding = card.getPadding();
        int height = card.measureHeight();
        int rotation = AppContextHolder.getInstance().getInt(context, BelviBexValueIds.next_puzzle_card_rotation);
        View view = card.getRootView();
        // This is the default pivot, which middle cards keep; with one card the method stops here
        // and nothing rotates.
        view.setPivotX(padding / 2f);
        view.setPivotY(height);
        int cardCount = cards.size();
        if (cardCount <= 1) {
            return;
        }
        int pos = cards.indexOf(card);
        // The first card turns by minus the configured value about (padding, height) and the last
        // by plus it about (0, height); a value of 8 gives -8 and 8 degrees.
        if (pos == 0) {
            view.setPivotX(padding);
            view.setPivotY(height);
            view.setRotation(-rotation);
        } else if (pos == cards.size() - 1) {
            view.setPivotX(0);
            view.setPivotY(height);
            view.setRotation(rotation);
        }
    }

    private boolean isActive() {
        return active;
    }

    private void onCardHidden(PuzzleViewHolder card, Callback11 callback, int position, ArrayList<PuzzleViewHolder> activeCards) {
        View cardView = card.getRootView();
        // GONE also removes the card from the set that the next showPage call collects.
        cardView.setVisibility(View.GONE);
        if (isActive()) {
            callback.call();
            // A hidden card that was selected hands the selection to the visible card before it;
            // at position 0 the selection passes to no card.
            if (position > 0 && card.isSelected()) {
                activeCards.get(position - 1).setSelected(true);
            }
        }
    }

    private void animateCardOut(PuzzleViewHolder card, int position, Callback11 callback, ArrayList<PuzzleViewHolder> activeCards) {
        Transition transition = createCardTransition(card, () -> MusicPlayerManager.getInstance().playResource(card.measureWidth(position, 1)),
                () -> onCardHidden(card, callback, position, activeCards));
        // beginDelayedTransition must come before positionCard, so the current transform is
        // captured as the start and the new translation animates as the end.
        TransitionManager.beginDelayedTransition(binding.container, transition);
        positionCard(card, position);
    }

    /**
     * The int from measureWidth is passed straight to playResource as the sound to play.
     */
    private void dispatchCardAction(PuzzleViewHolder card, int pos) {
        int cardNumber = card.measureWidth(pos, cards.size());
        MusicPlayerManager.getInstance().playResource(cardNumber);
    }

    /**
     * Gives onItemLongClicked a single completion call, made when the card at lastPos finishes and
     * only while the view is still active.
     */
    private void runIfLastCard(int pos, int lastPos, Callback11 callback) {
        if (isActive() && pos == lastPos) callback.call();
    }

    private void animateCardIn(PuzzleViewHolder card, int pos, int lastPos, Callback11 callback) {
        Transition transition = createCardTransition(card, () -> dispatchCardAction(card, pos), () -> runIfLastCard(pos, lastPos, callback));
        TransitionManager.beginDelayedTransition(binding.container, transition);
        positionCard(card, pos);
    }

    private void onPrimaryClick(View view) {
        presenter.onPrimaryAction();
    }

    private void onSecondaryClick(View view) {
        presenter.onSecondaryAction();
    }

    // Moves the card below and to the left of its laid-out position.
    private void positionCard(PuzzleViewHolder<?, ?> card, int pos) {
        // Example: spacing 31 gives a margin of 10 by integer division, so at pos 2 translationX
        // is -10 - 62 = -72; translationY is the measured height plus getBottomMargin.
        int padding = card.getSpacing();
        int margin = padding / 3;
        int registerTopView = card.measureHeight();
        card.getRootView().setTranslationX(-margin - (padding * pos));
        card.getRootView().setTranslationY(registerTopView + getBottomMargin());
    }

    /**
     * Builds a 650 ms accelerating ChangeTransform on a curved path that targets only this card's
     * root, so other changes in the same scene are not animated by it.
     */
    private Transition createCardTransition(PuzzleViewHolder<?, ?> card, Runnable onStart, Runnable onEnd) {
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        Transition transition = new ChangeTransform();
        transition.setDuration(650);
        transition.setInterpolator(interpolator);
        transition.setPathMotion(new CurvedPathMotion());
        transition.addTarget(card.getRootView());
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                onStart.run();
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                onEnd.run();
            }
        });
        return transition;
    }

    private int getBottomMargin() {
        return shareMode
                ? AppContextHolder.getInstance().getDimensionPixelSize(context, DimenIds.next_puzzle_card_margin_bottom_share)
                : AppContextHolder.getInstance().getDimensionPixelSize(context, DimenIds.next_puzzle_card_margin_bottom);
    }

    public void setCardsEnabled(boolean enabled) {
        int len = cards.size();
        for (int i = 0; i < len; i++) {
            cards.get(i).setInteractive(enabled);
        }
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        binding.primaryButton.setClickable(!enabled);
    }

    @Override
    public void setMusicEnabled(boolean enabled) {
        binding.primaryButton.setEnabled(enabled);
        setCardsEnabled(enabled);
    }


    @Override
    public Observable<ClickEvent> observeState() {
        // switchMap follows only the stream mapped from the latest emission and drops earlier
        // ones.
        return resultSubject == null ? Observable.empty() : resultSubject.switchMap((zl1<ClickEvent, Observable>) Observable::toObservable);
    }

    @Override
    public void showDialog(Callback11 callback) {
        // Puts every card at its positionCard offset for index i first, so beginDelayedTransition
        // captures these offsets as start values.
        for (int i = 0; i < cards.size(); i++) {
            PuzzleViewHolder cardVH = cards.get(i);
            int padding = cardVH.getSpacing();
            int margin = padding / 3;
            int registerTopView = cardVH.measureHeight();
            View card = cardVH.getRootView();
            card.setTranslationX(-margin - (padding * i));
            card.setTranslationY(registerTopView + getBottomMargin());
        }

        OvershootInterpolator interpolator = new OvershootInterpolator(1f);
        StaggerPathMotion motion = new StaggerPathMotion();

        int lastPos = cards.size() - 1;
        TransitionSet transitionSet = new TransitionSet();
        // Runs from the last card down with pos = lastPos - i: three cards give start delays of 0,
        // 200 and 400 ms to indices 2, 1 and 0.
        for (int i = lastPos; i >= 0; i--) {
            int pos = lastPos - i;
            PuzzleViewHolder cardVH = cards.get(i);
            View card = cardVH.getRootView();
            Transition transition = new ChangeTransform();
            transition.setDuration(650);
            transition.setInterpolator(interpolator);
            transition.setPathMotion(motion);
            transition.addTarget(card);
            transition.setStartDelay(pos * 200);

            int sound = cardVH.measureWidth(pos, cards.size());
            // Posted on the card's view with the same delay, so the sound plays as that card
            // starts moving.
            card.postDelayed(() -> MusicPlayerManager.getInstance().playResource(sound), transition.getStartDelay());

            transitionSet.X(transition);
        }
        transitionSet.j0(TransitionSet.ORDERING_TOGETHER);
        transitionSet.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                // This also shows again any cards hidden by showPage or setBackEnabled.
                for (PuzzleViewHolder card : cards) {
                    card.getRootView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (isActive()) {
                    callback.call();
                }
            }
        });
        TransitionManager.beginDelayedTransition(binding.container, transitionSet);

        // Zeroing the translations after beginDelayedTransition is the change the set animates,
        // moving each card back to its laid-out place.
        for (int i = lastPos; i >= 0; i--) {
            View card = cards.get(i).getRootView();
            card.setTranslationX(0f);
            card.setTranslationY(0f);
        }
    }

    @Override
    public void showItems(List<BelviBex2> items, boolean immediate) {
        cards.clear();

        for (int i = 0; i < items.size(); i++) {
            PuzzleViewHolder card = cardFactory.createCard(items.get(i), binding.container, resultSubject);

            boolean selected = i == (items.size() - 1);
            card.setSelected(selected);
            cards.add(card);
            binding.container.addView(card.getRootView());
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.container);
        for (int i = 0; i < cards.size(); i++) {
            View card = cards.get(i).getRootView();
            int id = card.getId();
            // Anchors 1, 2 and 4 (LEFT, RIGHT, BOTTOM) of each card are tied to the parent (0),
            // which stacks all cards at one spot before applyConstraints spreads the outer ones.
            constraintSet.connect(id, 1, 0, 1);
            constraintSet.connect(id, 2, 0, 2);
            constraintSet.connect(id, 4, 0, 4);
            constraintSet.setMargin(id, 4, getBottomMargin());
        }
        for (PuzzleViewHolder card : cards) {
            applyConstraints(card, constraintSet);
        }
        constraintSet.applyTo(binding.container);
        for (PuzzleViewHolder card : cards) {
            applyPivots(card);
        }
    }

    @Override
    public void showPage(int position, Callback11 callback) {
        // Only VISIBLE cards count, so cards made GONE here earlier or INVISIBLE by setBackEnabled
        // are skipped, and position indexes this filtered list.
        ArrayList<PuzzleViewHolder> activeCards = new ArrayList<>();
        for (PuzzleViewHolder card : cards) {
            View rootView = card.getRootView();
            if (rootView.getVisibility() == View.VISIBLE) {
                activeCards.add(card);
            }
        }
        // With no visible card the callback runs at once, with no animation.
        if (activeCards.isEmpty()) {
            callback.call();
            return;
        }
        // Clamping example: three visible cards with position 5 give 2, and position -1 gives 0;
        // the chosen card leaves after targetPosition * 200 ms, which is 400 ms in the first case.
        int targetPosition = Math.max(0, Math.min(position, activeCards.size() - 1));
        PuzzleViewHolder card = activeCards.get(targetPosition);
        card.getItem().setEnabled(false);
        handler.postDelayed(() -> animateCardOut(card, targetPosition, callback, activeCards), targetPosition * 200);
    }

    @Override
    public void setButtonsEnabled(boolean variantTwoActive, boolean variantOneActive) {
        // The Fade begins before the visibility changes, so both changes are animated.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new Fade());

        binding.secondaryButton.setVisibility(variantTwoActive ? View.VISIBLE : View.GONE);
        binding.hintView.setVisibility(variantOneActive ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void hideLoading() {
        setButtonsEnabled(false, false);
    }

    @Override
    public void onItemClicked(Callback11 callback) {
        ViewUtils2.setClickCallback(binding.getRoot(), callback);
    }

    @Override
    public void onItemLongClicked(Callback11 callback) {
        // Cards move to their offsets 200 ms apart, and callback runs once, after the card at
        // lastIndex. With no cards nothing is posted and callback never runs.
        int lastIndex = cards.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            PuzzleViewHolder card = cards.get(i);
            int pos = i;
            handler.postDelayed(() -> animateCardIn(card, pos, lastIndex, callback), i * 200);
        }
    }

    @Override
    public void setProgressVisible(boolean value, boolean animated) {
        // When animated, the title fades over 400 ms and a ScaleVisibility using the configured
        // max scale runs over 200 ms, with a sound; otherwise the visibility changes at once.
        if (animated) {
            TransitionSet set = new TransitionSet();
            Fade fade = new Fade();
            fade.setDuration(400);
            set.X(fade);

            float maxScale = AppContextHolder.getInstance().getFloat(context, BelviBexValueIds.next_puzzle_title_max_scale);
            ScaleVisibility scale = new ScaleVisibility(1f, maxScale, 1f);
            scale.setDuration(200);
            set.X(scale);

            set.addTarget(binding.titleView);

            TransitionManager.beginDelayedTransition(binding.getRoot(), set);
            MusicPlayerManager.getInstance().playResource(DrawableIds5.next_puzzle_action);
        }
        binding.titleView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        cardManager.startPulse(cards);
    }

    @Override
    public void setBackEnabled(boolean active) {
        for (PuzzleViewHolder card : cards) {
            // INVISIBLE keeps the cards' layout space, unlike GONE.
            card.getRootView().setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // active is cleared first so that transition callbacks still finishing skip their
        // callbacks; removeCallbacksAndMessages(null) drops every pending showPage and
        // onItemLongClicked step.
        active = false;
        cardManager.cancelAll();
        presenter.detachView();
        handler.removeCallbacksAndMessages(null);
        cards.clear();
        resultSubject = null;
    }

    @Override
    public void onDifficultySelect(@NonNull GameModel gameModel, boolean won) {
        presenter.onGameFinished(gameModel, won);
    }
}
