/*
 * Shows a day's free puzzle card and, when the entry has an extra puzzle, a bonus card stacked
 * with it, and turns card taps into flips, swaps and presenter calls. onCreate injects the
 * presenter, reads the entry and openNext from the arguments and sets flipped, which is true while
 * the bonus card lies on top. onViewCreated builds and stacks the cards and attaches this view to
 * the presenter, which then calls back through updateButtons, updateState, showRewardDialog and
 * setLoading. Each flip or swap animation clears the card listeners when it starts and binds them
 * again when it ends. flipAfterStart, which is saved across recreation, lets updateButtons start
 * the automatic opening flip only on its first call.
 */
package com.jaldavo.sdk.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyView2;
import com.rentania.mpuzzle.android.game.fragments.daily.ViewFader;
import com.rentania.mpuzzle.android.game.fragments.daily.views.DailyCardView;
import com.squareup.picasso.Picasso;

import java.io.File;
import app.daily.DailyElementStatus;

public class DailyCardDialog extends BaseDialogFragment implements DailyView, BaseDialog.Listener {
    /**
     * Card layouts picked by setupCards: enabled for a card that can be played, disabled for a
     * future or not-yet-available one, locked for a bonus that stays locked after the free puzzle
     * is solved.
     */
    private static final int ENABLED_LAYOUT = R.layout.daily_card_enabled;
    private static final int DISABLED_LAYOUT = R.layout.daily_card_disabled;
    private static final int LOCKED_LAYOUT = R.layout.daily_card_locked;

    /**
     * Expected to be set by module.inject(this) in onCreate, before onViewCreated uses it.
     */
    public DailyPresenter presenter;

    private DailyDialogBinding binding;
    private DailyCardView frontCard;
    /**
     * Stays null when the entry has no extra puzzle, because setupCards inflates it only when
     * mHasExtra is set; every use checks for null.
     */
    @Nullable
    private DailyCardView backCard;
    private DailyCardAnimations animators;
    private DailyPuzzleEntry cardData;

    private boolean openNext;
    /**
     * Starts true and is cleared by the first updateButtons call; onCreate restores the saved
     * value so a recreated dialog does not repeat the opening flip.
     */
    private boolean flipAfterStart = true;
    /**
     * True while the bonus card is on top; animateSwap toggles it when a swap ends, and it also
     * picks which card runFlip turns.
     */
    private boolean flipped;
    /**
     * These three flags are written by updateButtons (updateState writes the first and third);
     * they choose the open-button texts and what onOpenPuzzleClicked does.
     */
    private boolean adAvailable;
    private boolean subscribeVisible;
    private boolean unlockAllAvailable;
    /**
     * Created in onCreate, so delayed flips, finishSolve and error callbacks run on the thread
     * that created the fragment.
     */
    private Handler handler;

    /**
     * The keys "data" and "open_next" are the ones onCreate reads back; the entry travels as a
     * Serializable.
     */
    public static Bundle newArguments(DailyPuzzleEntry entry, boolean openNext) {
        Bundle args = new Bundle();
        args.putSerializable("data", entry);
        args.putBoolean("open_next", openNext);
        return args;
    }

    /**
     * Tap on the free card. With the bonus on top, a bonus card not showing its back is flipped
     * and then swapped; if it already shows its back, the cards swap, and the new top card flips
     * afterwards only for a future entry. With the free card on top, the free puzzle opens unless
     * the entry is in the future, in which case the free card flips.
     */
    private void onCardClicked(DailyPuzzleEntry entry, View view) {
        if (flipped && backCard != null) {
            if (!backCard.isBackVisible()) {
                runFlip(true, entry);
            } else {
                animateSwap(isDone(entry), entry);
            }
        } else {
            if (!entry.isUnavailableFuture()) {
                openPuzzle(false);
            } else {
                runFlip(false, entry);
            }
        }
    }

    private void onSubscribeClicked(View view) {
        presenter.subscribe();
    }

    /**
     * Tap on the bonus card; next is isBonusSolved as captured when listeners were bound. On top,
     * it opens the bonus puzzle if solved, else flips the bonus card. Underneath, it first flips
     * the front card if its back is hidden, otherwise swaps, and the new top card then flips if
     * canOpen holds.
     */
    private void onBackCardClicked(boolean next, DailyPuzzleEntry entry, View view) {
        if (flipped) {
            if (next) {
                openPuzzle(true);
            } else {
                runFlip(false, entry);
            }
        } else {
            if (!frontCard.isBackVisible()) {
                runFlip(true, entry);
            } else {
                animateSwap(canOpen(entry), entry);
            }
        }
    }

    private void onBackSubscribeClicked(View view) {
        presenter.subscribe();
    }

    /**
     * Both the unlock-all flag and the ad flag open the bonus puzzle; with neither, the presenter
     * is asked to open it for coins.
     */
    private void onOpenPuzzleClicked(View view) {
        if (unlockAllAvailable) {
            openPuzzle(true);
        } else if (adAvailable) {
            openPuzzle(true);
        } else {
            presenter.openForCoins();
        }
    }

    /**
     * Target of the 600 ms delayed post in updateButtons; it flips the top card without a swap
     * after it.
     */
    private void showFlipDelayed(DailyPuzzleEntry entry) {
        runFlip(false, entry);
    }

    /**
     * A null card (no bonus card) is skipped. A mask of 0 leaves the current mask, and a null path
     * leaves the current image. The path is loaded as a local file.
     */
    private void loadCardImages(String imageUri, int maskRes, DailyCardView cardView) {
        if (cardView != null) {
            if (maskRes != 0) {
                cardView.getImageMask().setImageResource(maskRes);
            }
            if (imageUri != null) {
                ImageView imageView = cardView.getImage();
                Picasso.get().load(new File(imageUri)).into(imageView);
            }
        }
    }

    /**
     * Free image and mask go to the front card and bonus ones to the back card; the back load does
     * nothing when there is no back card.
     */
    private void loadCards(String freeFile, int freeRes, String bonusFile, int bonusRes) {
        loadCardImages(bonusFile, bonusRes, backCard);
        loadCardImages(freeFile, freeRes, frontCard);
    }

    /**
     * bonus selects the back card, so a bonus request with no back card does nothing.
     */
    private void openPuzzle(boolean bonus) {
        DailyCardView card = bonus ? backCard : frontCard;
        // Ignore the tap while the card's progress frame is shown
        if (card != null && card.getProgressFrame().getVisibility() != View.VISIBLE) {
            // The parent fragment must implement GameListener here and DailyView2 in
            // getParentDialog, or the casts throw ClassCastException.
            GameListener parent = (GameListener) getParentFragment();
            presenter.openPuzzle(parent, bonus);
            getParentDialog().showPuzzleState(cardData.mState);
        }
    }

    private void resetListeners() {
        frontCard.resetAllListeners();
        if (backCard != null) {
            backCard.resetAllListeners();
        }
    }

    /**
     * The front card scales on touch only when it is playable and on top, the back card only when
     * its bonus is solved and it is on top. The lambdas capture entry, so this must run again
     * after the state changes, as runFlip, animateSwap, showRewardDialog and updateButtons do.
     */
    private void bindCardListeners(DailyPuzzleEntry entry) {
        frontCard.setScaleOnTouch(!entry.isUnavailableFuture() && !flipped);
        frontCard.setOnClickListener(view -> onCardClicked(entry, view));
        frontCard.setSubscribeBtnListener(this::onSubscribeClicked);
        if (backCard != null) {
            // Read once here, so a bonus solved later counts only after the next rebind.
            boolean unlocked = entry.isBonusSolved();
            backCard.setScaleOnTouch(unlocked && flipped);
            backCard.setOnClickListener(view -> onBackCardClicked(unlocked, entry, view));
            backCard.setSubscribeBtnListener(this::onBackSubscribeClicked);
            View openBtn = backCard.getOpenPuzzleBtn();
            if (openBtn != null) {
                openBtn.setOnClickListener(this::onOpenPuzzleClicked);
            }
        }
    }

    /**
     * A fully solved entry returns early, leaving the unavailable text and the open button as they
     * were.
     */
    private void showUnavailable(DailyPuzzleEntry entry) {
        if (entry.mState == DailyElementStatus.SolvedBoth) {
            return;
        }
        int key = R.string.daily_card_will_open_at;
        String format = StringResources.getInstance().getString(key, entry.mDayMonthString);
        frontCard.setUnavailableText(format);
        frontCard.setSubscribeVisibility(subscribeVisible);
        updateOpenButton(entry);
    }

    /**
     * Cards added later draw on top, so when flipped the back card is added last and covers the
     * front card.
     */
    private void layoutCards() {
        if (flipped) {
            addCardToLayout(frontCard);
            addCardToLayout(backCard);
        } else {
            addCardToLayout(backCard);
            addCardToLayout(frontCard);
        }
        // The card underneath loses its day label and is scaled to 0.807, tilted 5 degrees (minus
        // 5 when flipped) and dimmed to 0.9 brightness; this is done only when both cards exist.
        DailyCardView targetCard = flipped ? frontCard : backCard;
        int angleDirection = flipped ? -1 : 1;

        if (backCard != null && targetCard != null) {
            targetCard.getDayLabel().setAlpha(0.f);
            ViewUtils2.setScale(targetCard, 0.807f);
            targetCard.setRotation(5.f * angleDirection);
            targetCard.setBrightness(0.9f);
        }
        // A large camera distance keeps the 3D flip from looking distorted; at density 3 this
        // gives 3000 * 2 * 3 = 18000.
        float density = activity.getResources().getDisplayMetrics().density;
        float distancePr = 3000 * 2 * density;
        frontCard.setCameraDistance(distancePr);
        if (backCard != null) {
            backCard.setCameraDistance(distancePr);
        }
    }

    /**
     * Skipped when there is no back card or the bonus is already unlocked. Otherwise the button
     * text is picked in priority order: unlock-all with subscribe shown, then ad, then coins.
     */
    private void updateOpenButton(DailyPuzzleEntry entry) {
        if (backCard != null && entry.mState != DailyElementStatus.SolvedFreeUnlockedBonus) {
            backCard.setUnavailableText(getString(R.string.extra_solve_first));
            TextView openPuzzleDescription = backCard.getOpenPuzzleDescription();
            backCard.setSubscribeVisibility(subscribeVisible);
            // Only this branch also relabels the subscribe button, and it hides the description as
            // the coins branch does; the ad branch shows its description.
            if (unlockAllAvailable && subscribeVisible) {
                backCard.setOpenPuzzleBtnText(R.string.play);
                if (openPuzzleDescription != null) {
                    openPuzzleDescription.setVisibility(View.GONE);
                }
                int subBtnText = R.string.daily_card_open_all;
                backCard.setSubscribeBtnText(subBtnText);
            } else if (adAvailable) {
                backCard.setOpenPuzzleBtnText(R.string.extra_show_video_and_play);
                if (openPuzzleDescription != null) {
                    openPuzzleDescription.setText(R.string.daily_card_open_for_ad);
                    openPuzzleDescription.setVisibility(View.VISIBLE);
                }
            } else {
                backCard.setOpenPuzzleBtnText(R.string.extra_open_for_coins);
                if (openPuzzleDescription != null) {
                    openPuzzleDescription.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Swaps which card is on top with a short fade. hasNext chains one flip of the new top card
     * and nothing more, because that flip has showNext false.
     */
    private void animateSwap(boolean hasNext, DailyPuzzleEntry entry) {
        if (backCard == null) {
            return;
        }
        // The update listener is built with flipped as it stands before the swap, so it knows the
        // direction; flipped is toggled only at the end.
        ValueAnimator.AnimatorUpdateListener fadeListener = animators.createSwapAnimationListener(binding.cardContainer, frontCard, backCard, flipped);
        AnimatorListenerAdapter afterListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Toggling before the rebind makes bindCardListeners and any chained runFlip treat
                // the new top card as the top one.
                flipped = !flipped;
                bindCardListeners(entry);
                // Example: canOpen is true for AvailableFree, so a swap started from
                // onBackCardClicked ends with the new top card flipping.
                if (hasNext) {
                    runFlip(false, entry);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                resetListeners();
                Analytics analytics = Analytics.getInstance();
                analytics.playResource(DailyResourceIds.daily_card_change);
            }
        };

        ValueAnimator shortFade = animators.createShortFadeAnimator();
        shortFade.addUpdateListener(fadeListener);
        shortFade.addListener(afterListener);
        shortFade.start();
    }

    /**
     * Replaces the bonus card's front face with the locked layout, then refreshes the unavailable
     * text and the open button for the new state.
     */
    private void showLockedFront(DailyPuzzleEntry entry) {
        if (backCard != null) {
            LayoutInflater inf = getLayoutInflater();
            int lockedFrontLayout = R.layout.daily_card_front_locked;
            View frontLayout = inf.inflate(lockedFrontLayout, null);
            backCard.updateFrontView(frontLayout);
            showUnavailable(entry);
        }
    }

    private void setDayLabel(DailyCardView card, String dayMonth) {
        if (card != null) {
            card.getDayLabel().setText(dayMonth);
        }
    }

    /**
     * Centers the card with wrap-content size in the card container.
     */
    private void addCardToLayout(DailyCardView cardView) {
        if (cardView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // A View can have only one parent, and addView throws IllegalStateException otherwise;
            // layoutCards re-adds cards that may already be attached.
            ViewUtils2.detachFromParent(cardView);
            binding.cardContainer.addView(cardView, params);
        }
    }

    /**
     * With a null root the XML root's layout params are not applied, so addCardToLayout supplies
     * them; the layout root must be a DailyCardView.
     */
    private DailyCardView inflateCard(int layout) {
        LayoutInflater inf = getLayoutInflater();
        return (DailyCardView) inf.inflate(layout, null);
    }

    /**
     * Turns the top card, which is the back card when flipped and the front card otherwise. With
     * showNext, a swap follows, chaining a further flip when the entry is in the future (bonus on
     * top) or canOpen holds (free on top); without it, listeners are rebound.
     */
    private void runFlip(boolean showNext, DailyPuzzleEntry entry) {
        // flipped can be set with no back card, since onCreate sets it from completion alone, so
        // this avoids a null target and only rebinds.
        if (flipped && backCard == null) {
            bindCardListeners(entry);
            return;
        }
        final DailyCardView target = flipped ? backCard : frontCard;
        ValueAnimator.AnimatorUpdateListener flipListener = animators.createFlipUpdateListener(target);
        AnimatorListenerAdapter afterListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (showNext) {
                    boolean available = flipped ? isDone(entry) : canOpen(entry);
                    animateSwap(available, entry);
                } else {
                    bindCardListeners(entry);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                resetListeners();
            }
        };
        ValueAnimator anim = animators.createFlipAnimator();
        anim.addUpdateListener(flipListener);
        anim.addListener(afterListener);
        anim.start();
    }

    /**
     * True unless both puzzles are solved or the bonus is already unlocked; for example
     * AvailableFree or SolvedFreeLockedBonus gives true.
     */
    private boolean canOpen(DailyPuzzleEntry entry) {
        return entry.mState != DailyElementStatus.SolvedBoth &&
                entry.mState != DailyElementStatus.SolvedFreeUnlockedBonus;
    }

    /**
     * Same test as isUnavailableFuture; it decides the chained flip when the bonus card is on top.
     */
    private boolean isDone(DailyPuzzleEntry entry) {
        return entry.isUnavailableFuture();
    }

    private DailyView2 getParentDialog() {
        return (DailyView2) getParentFragment();
    }

    /**
     * Both stub lookups accept only DEFAULT and ADVENT; any other mode throws
     * IllegalArgumentException, which updateButtons and showRewardDialog do not catch.
     */
    private int getAvailableStubRes(GameMode stubType) {
        switch (stubType) {
            case DEFAULT:
                return R.drawable.daily_card_stub_available;
            case ADVENT:
                return R.drawable.daily_card_stub_available_advent;
            default:
                throw new IllegalArgumentException("Unknown stub type: " + stubType);
        }
    }

    private int getUnavailableStubRes(GameMode stubType) {
        switch (stubType) {
            case DEFAULT:
                return R.drawable.daily_card_stub_unavailable;
            case ADVENT:
                return R.drawable.daily_card_stub_unavailable_advent;
            default:
                throw new IllegalArgumentException("Unknown stub type: " + stubType);
        }
    }

    /**
     * The front card is disabled for a future entry and enabled otherwise. A back card exists only
     * with mHasExtra, and its layout is chosen by the bonus state.
     */
    private void setupCards(DailyPuzzleEntry entry) {
        int cardLayout = ENABLED_LAYOUT;
        if (entry.isUnavailableFuture()) {
            cardLayout = DISABLED_LAYOUT;
        }
        frontCard = inflateCard(cardLayout);
        if (entry.mHasExtra) {
            int backLayout;
            if (entry.mState == DailyElementStatus.SolvedFreeLockedBonus) {
                backLayout = LOCKED_LAYOUT;
            } else {
                // A bonus that is not locked gets the enabled layout only when the entry is not in
                // the future and the free puzzle is no longer merely available; otherwise it gets
                // the disabled layout.
                if (!entry.isUnavailableFuture() && entry.mState != DailyElementStatus.AvailableFree) {
                    backLayout = ENABLED_LAYOUT;
                } else {
                    backLayout = DISABLED_LAYOUT;
                }
            }
            backCard = inflateCard(backLayout);
            int leftTranslation = getResources().getDimensionPixelSize(R.dimen.daily_dialog_card_translation_x_bottom);
            int rightTranslation = getResources().getDimensionPixelSize(R.dimen.daily_dialog_card_translation_x_top);
            int topTranslation = getResources().getDimensionPixelSize(R.dimen.daily_dialog_card_translation_y_top);
            int bottomTranslation = getResources().getDimensionPixelSize(R.dimen.daily_dialog_card_translation_y_bottom);
            // The upper slot uses the top Y and right X offsets and the lower slot the bottom Y
            // and left X; when flipped the cards trade slots and X is negated. Example: unflipped
            // front (topY, +rightX) and back (bottomY, +leftX); flipped front (bottomY, -leftX)
            // and back (topY, -rightX).
            if (flipped) {
                frontCard.setTranslationX(-leftTranslation);
                frontCard.setTranslationY(bottomTranslation);
            } else {
                frontCard.setTranslationY(topTranslation);
                frontCard.setTranslationX(rightTranslation);
            }
            if (backCard != null) {
                if (flipped) {
                    backCard.setTranslationY(topTranslation);
                    backCard.setTranslationX(-rightTranslation);
                } else {
                    backCard.setTranslationY(bottomTranslation);
                    backCard.setTranslationX(leftTranslation);
                }
            }
        }
    }

    /**
     * A tap on the root that no card consumes closes the dialog.
     */
    private void onRootClicked(View view) {
        close();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * A null entry is ignored. Listeners are rebound first; askInfo type 2 shows the bonus image
     * and flips the bonus card if it is on top with its back hidden, type 5 shows the free image
     * and flips the top card, and other types only rebind.
     */
    @Override
    public void showRewardDialog(DailyPuzzleEntry entry, AskInfo askInfo) {
        if (entry != null) {
            bindCardListeners(entry);
            if (askInfo.getType() == 2) {
                loadCardImages(entry.mBonusUri, getAvailableStubRes(entry.getStubType()), backCard);
                if (flipped) {
                    if (backCard != null && !backCard.isBackVisible()) {
                        runFlip(false, entry);
                    }
                }
                Analytics analytics = Analytics.getInstance();
                analytics.playResource(DailyResourceIds.daily_open_100);
            } else if (askInfo.getType() == 5) {
                loadCardImages(entry.mFreeUri, getAvailableStubRes(entry.getStubType()), frontCard);
                runFlip(false, entry);
            }
        }
    }

    /**
     * Posting defers the callback to the handler's thread instead of running it inside the
     * presenter's call.
     */
    @Override
    public void showError(Callback11 ok) {
        handler.post(ok::call);
    }

    /**
     * The flags are stored before showUnavailable so that updateOpenButton uses the new values.
     */
    @Override
    public void updateButtons(DailyPuzzleEntry entry, boolean adAvailable, boolean subscribeVisible, boolean unlockAllAvailable) {
        this.adAvailable = adAvailable;
        this.subscribeVisible = subscribeVisible;
        this.unlockAllAvailable = unlockAllAvailable;

        showUnavailable(entry);
        int availableStub = getAvailableStubRes(entry.getStubType());
        int unavailableStub = getUnavailableStubRes(entry.getStubType());
        // States missing from the switch leave the labels and images unchanged. Solved cards get
        // their puzzle name as label and mask 0, which keeps the current mask.
        switch (entry.mState) {
            case AvailableFree:
                setDayLabel(frontCard, entry.mDayMonthString);
                setDayLabel(backCard, entry.mDayMonthString);
                loadCards(entry.mFreeUri, availableStub, entry.mBonusLockedUri, unavailableStub);
                break;
            case SolvedFreeLockedBonus:
                setDayLabel(frontCard, entry.mFreeName);
                setDayLabel(backCard, entry.mDayMonthString);
                loadCards(entry.mFreeUri, 0, entry.mBonusUri, unavailableStub);
                break;
            case SolvedFreeUnlockedBonus:
                setDayLabel(frontCard, entry.mFreeName);
                setDayLabel(backCard, entry.mDayMonthString);
                loadCards(entry.mFreeUri, 0, entry.mBonusUri, availableStub);
                break;
            case SolvedBoth:
                setDayLabel(frontCard, entry.mFreeName);
                setDayLabel(backCard, entry.mBonusName);
                loadCards(entry.mFreeUri, 0, entry.mBonusUri, 0);
                break;
            case UnavailableFuture:
                setDayLabel(frontCard, entry.mDayMonthString);
                setDayLabel(backCard, entry.mDayMonthString);
                loadCards(entry.mFreeLockedUri, unavailableStub, null, unavailableStub);
                break;
        }

        // Only cards that exist fade in; without an extra puzzle backCard is null and is left out.
        View[] views = entry.mHasExtra ? new View[]{frontCard, backCard} : new View[]{frontCard};
        ViewFader viewFader = new ViewFader(null, 200, views);
        viewFader.setVisibleAnimated(0, true);
        // && binds tighter than ||, so this means (flipped and bonus unsolved) or future. Example:
        // opening with the bonus on top and unsolved flips after 600 ms; a future entry flips
        // either way.
        boolean shouldFlip = flipAfterStart &&
                (flipped && !entry.isBonusSolved() || entry.isUnavailableFuture());
        // When the flip is scheduled, listeners stay unbound until the flip ends and rebinds them.
        flipAfterStart = false;
        if (shouldFlip) {
            handler.postDelayed(() -> showFlipDelayed(entry), 600);
        } else {
            bindCardListeners(entry);
        }
    }

    /**
     * Plays the solved glow on the card just finished, which is the front card when showFree or
     * when there is no extra puzzle, otherwise the back card; a null card stops here.
     */
    @Override
    public void updateState(DailyPuzzleEntry entry, boolean showFree, boolean backgroundSolved, boolean adAvailable, boolean unlockAllAvailable) {
        DailyCardView updated;
        if (entry.mHasExtra) {
            updated = showFree ? frontCard : backCard;
        } else {
            updated = frontCard;
        }
        if (updated == null) {
            return;
        }
        this.adAvailable = adAvailable;
        this.unlockAllAvailable = unlockAllAvailable;
        // True when the free puzzle was just solved and a bonus remains, which sends finishSolve
        // down the swap-to-bonus path.
        boolean freeCompleted = showFree && entry.mHasExtra && !entry.mIsBonusCompleted;
        // When the bonus was solved in the background after the free one, the mask is hidden and
        // the bonus image loaded before the glow.
        if (backgroundSolved && entry.mIsFreeCompleted && !showFree) {
            updated.getImageMask().setVisibility(View.INVISIBLE);
            loadCardImages(entry.mBonusUri, 0, updated);
        }
        String invText = showFree ? entry.mFreeName : entry.mBonusName;
        ValueAnimator fadeOut = animators.createFadeOutAnimator();
        fadeOut.addUpdateListener(animators.createGlowUpdateListener(updated, backgroundSolved, invText));
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // finishSolve runs 750 ms after the glow ends.
                handler.postDelayed(() -> finishSolve(freeCompleted, entry), 750);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                updated.getGlowMask().setAlpha(0.f);
                updated.getGlowMask().setVisibility(View.VISIBLE);
                Analytics analytics = Analytics.getInstance();
                analytics.playResource(DailyResourceIds.daily_solved);
            }

            // The delay can outlast the dialog, so a fragment no longer added does nothing.
            private void finishSolve(boolean solveFree, DailyPuzzleEntry entry) {
                if (!isAdded()) {
                    return;
                }
                // If the whole entry is completed, the parent is asked for the free puzzle with
                // this dialog as listener; otherwise the dialog closes.
                if (!solveFree) {
                    if (entry.isCompleted()) {
                        getParentDialog().requestFreePuzzle(entry.mFreePuzzleId, DailyCardDialog.this);
                    } else {
                        close();
                    }
                } else {
                    // A locked bonus gets the locked face and a swap with a chained flip; an
                    // unlocked bonus gets its image and a swap without a flip; other states do
                    // nothing.
                    if (entry.mState == DailyElementStatus.SolvedFreeLockedBonus) {
                        showLockedFront(entry);
                        animateSwap(true, entry);
                    } else if (entry.mState == DailyElementStatus.SolvedFreeUnlockedBonus) {
                        loadCardImages(entry.mBonusUri, getAvailableStubRes(entry.getStubType()), backCard);
                        animateSwap(false, entry);
                    }
                }
            }
        });
        fadeOut.start();
    }


    @Override
    public void setLoading(boolean show) {
        binding.progressBinding.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfirm(int id, BaseDialog.Choice choice) {
        // Only dialog id 1 with YES reaches the presenter; every other id or choice is ignored.
        if (id == 1 && choice == BaseDialog.Choice.YES) {
            presenter.onDialogConfirmed();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = DailyDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Runs callback only after this dialog is gone: a detach listener is registered, then close()
     * starts the removal.
     */
    @Override
    public void onReady(Callback11 callback) {
        Analytics analytics = Analytics.getInstance();
        analytics.playResource(DailyResourceIds.daily_pop_up);
        getParentDialog().showNorsaTia(cardData);
        // The one-slot array lets the listener reach itself when unregistering.
        FragmentManager.FragmentLifecycleCallbacks[] callbackHolder = new FragmentManager.FragmentLifecycleCallbacks[1];
        FragmentManager.FragmentLifecycleCallbacks callback2 = callbackHolder[0] = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentDetached(fm, f);
                // Registered recursively, so it fires on the first detach of any DailyCardDialog
                // anywhere in the activity's fragment tree, then unregisters.
                if (f instanceof DailyCardDialog) {
                    callback.call();
                    FragmentManager supportManager = activity.getSupportFragmentManager();
                    supportManager.unregisterFragmentLifecycleCallbacks(callbackHolder[0]);
                }
            }
        };
        FragmentManager supportManager = activity.getSupportFragmentManager();
        supportManager.registerFragmentLifecycleCallbacks(callback2, true);

        // Closing after registration makes sure the detach is observed.
        close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Analytics analytics = Analytics.getInstance();
        analytics.playResource(DailyResourceIds.daily_pop_up);
    }

    /**
     * Injection comes first, because the presenter is used from onViewCreated onward.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext().getApplicationContext();
        // The application object must implement ModuleFactory10, or this cast throws
        // ClassCastException.
        ModuleFactory10 moduleFactory = (ModuleFactory10) context;
        ComponentFactory2 components = ComponentFactory2.from(this);
        ModuleRequest request = new ModuleRequest(components, this);
        ModuleComponent module = moduleFactory.createModule(request);
        module.inject(this);
        handler = new Handler();
        animators = new DailyCardAnimations();
        cardData = (DailyPuzzleEntry) getArguments().getSerializable("data");
        openNext = getArguments().getBoolean("open_next");
        // Without openNext the bonus starts on top once the free puzzle is solved; with it, only
        // once the whole entry is completed.
        if (!openNext) {
            flipped = cardData.mIsFreeCompleted;
        } else {
            flipped = cardData.isCompleted();
        }

        // A fresh start keeps true; a recreated dialog takes the saved value, defaulting to true
        // if it is missing.
        if (flipAfterStart) {
            flipAfterStart = savedInstanceState == null || savedInstanceState.getBoolean("flip_after_start", true);
        }
    }

    /**
     * Pairs with attachView in onViewCreated, so the presenter's view reference does not outlive
     * the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Saved so recreation keeps whether the opening flip already happened.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("flip_after_start", flipAfterStart);
    }

    /**
     * Cards are built and stacked before attachView, so presenter callbacks from then on find
     * them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.setEntry(cardData);
        // setupCards must come before layoutCards, which adds and transforms the cards it
        // inflated.
        setupCards(cardData);
        layoutCards();
        presenter.attachView(this);
        // openNext opens a puzzle right away: the bonus id with true when the entry is completed,
        // otherwise the free id with false.
        if (openNext) {
            if (cardData.isCompleted()) {
                presenter.openBelviBex(cardData.mBonusPuzzleId, true);
            } else {
                presenter.openBelviBex(cardData.mFreePuzzleId, false);
            }
        }
        // Cards have their own click listeners, so this handles taps elsewhere on the dialog.
        binding.getRoot().setOnClickListener(this::onRootClicked);
    }

    @Override
    public String getScreenName() {
        return "DoubleCardDialog";
    }
}
