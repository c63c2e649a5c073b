/*
 * Shows one day's daily puzzles as a full-screen dialog. The free puzzle is on the front card and,
 * when the day has an extra, a second card is stacked with it. onCreate reads the day item and
 * flags from the arguments and injects the presenter. onViewCreated builds and places the cards,
 * then attaches to the presenter, which calls back through showData, updateSolvedCard,
 * onExtraPuzzleUnlocked and closeWithCallback. The isSwapped flag records which card is in front
 * and changes only when a swap animation ends. Flip and swap animations clear the card listeners
 * when they start and can chain into each other before listeners are bound again.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import audio.MusicManager;

import app.daily.DailyDayItem;
import app.daily.DailyElementStatus;
import com.jaldavo.sdk.internal.DailyCardAnimations;
import app.daily.navigation.DailyType;
import app.daily.resources.DailyDimens;
import app.daily.resources.DailyDrawables;
import app.daily.resources.DailyLayouts;
import app.daily.resources.DailyStrings;
import app.di.dailydouble.DailyDoubleCardComponentFactory;
import app.di.dailydouble.DailyDoubleCardModule;
import app.dialog.confirm.ConfirmPopupFragment;
import app.model.unlock.UnlockInfo;
import app.ui.binding3.DialogDailyDoubleCardsBinding;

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
import androidx.lifecycle.LifecycleOwnerKt;

import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyView2;
import com.rentania.mpuzzle.android.game.fragments.daily.FadeVisibilityController;
import com.rentania.mpuzzle.android.game.fragments.daily.views.DailyCardView;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.Action;
import com.rentania.utils.AppContext;
import com.rentania.utils.ViewUtils2;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

/**
 * The presenter drives the dialog through the DailyPuzzleView methods. The confirm-popup listener
 * lets a coin purchase be confirmed from a popup.
 */
public class DoubleCardDialog extends BaseDialogFragment implements DailyPuzzleView, ConfirmPopupFragment.OnConfirmPopupResultListener
{
    /**
     * Enabled is for a playable card and disabled for an unavailable one. Locked is only for an
     * extra card whose free puzzle is solved while the bonus is still locked.
     */
    private static final int CARD_ENABLED_LAYOUT    = DailyLayouts.daily_card_enabled;
    private static final int CARD_DISABLED_LAYOUT   = DailyLayouts.daily_card_disabled;
    private static final int CARD_LOCKED_LAYOUT     = DailyLayouts.daily_card_locked;

    // State
    private Handler mHandler;
    /**
     * Builds the flip, swap, fade and glow animators. It is created in onCreate, so every
     * animation method depends on onCreate having run.
     */
    private DailyCardAnimations animator;
    private DailyDayItem cardData;
    /**
     * True when the dialog opens right after a solve. onViewCreated then reports the solved puzzle
     * to the presenter, and isSwapped starts from allPuzzlesSolved instead of mIsFreeCompleted.
     */
    private boolean openNext;
    // Data
    private boolean canWatchAd;
    /**
     * The presenter sets showSubscribe and canSubscribe, and canWatchAd above, in showData and
     * updateSolvedCard. updateExtraCard reads them to pick button texts, and onExtraOpenClick
     * reads them to decide between playing and a coin check.
     */
    private boolean showSubscribe;
    private boolean canSubscribe;

    // Views
    private DialogDailyDoubleCardsBinding binding;


    //region Public

    public static Bundle createBundle(DailyDayItem dayItem, boolean openBelviBex)
    {
        // onCreate reads back the keys "data" and "open_next". The day item goes in through
        // putSerializable, so DailyDayItem must be Serializable.
        final Bundle args = new Bundle();
        args.putSerializable("data", dayItem);
        args.putBoolean("open_next", openBelviBex);
        return args;
    }

    //endregion



    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The pop-up sound plays on attach, and closeWithCallback plays the same sound when
        // closing.
        MusicManager.getInstance().playSound(DailyStrings.daily_pop_up);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here. The cards are inflated and added to the container before attachView,
        // because presenter callbacks such as showData write into frontCard, extraCard and
        // binding.
        presenter.initData(cardData);
        setupCards(cardData);
        setupCardsLayout();

        presenter.attachView(this);

        // After a solve, the presenter is told which puzzle just finished. That is the bonus id
        // with true when everything is solved, otherwise the free id with false.
        if (openNext)
        {
            if (cardData.allPuzzlesSolved())
                presenter.updateCardsOnPuzzleSolved(cardData.mBonusPuzzleId, true);
            else
                presenter.updateCardsOnPuzzleSolved(cardData.mFreePuzzleId, false);
        }

        // A tap on the background, outside the cards' own click handlers, closes the dialog.
        binding.getRoot().setOnClickListener(view1 -> onBackgroundClick(view1));
    }


    //region Card core

    private DailyCardView frontCard, extraCard;
    /**
     * True when the extra card is in front. It decides stacking order, translation offsets, which
     * card scales on touch and how clicks are routed.
     */
    private boolean isSwapped;
    /**
     * Allows the opening flip in showData only once. After the first showData it is false, and it
     * is saved under "flip_after_start" so a recreated dialog does not flip again.
     */
    private boolean needToFlip = true;

    private void addCardToLayout(DailyCardView cardView)
    {
        if (cardView != null)
        {
            // Both cards are centred, so their visible positions come only from the translations
            // set in setupCards. Removing the card from any old parent first avoids the exception
            // Android throws when a view that already has a parent is added.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ViewUtils2.removeViewFromParent(cardView);
            binding.cardsContainer.addView(cardView, layoutParams);
        }
    }

    private DailyCardView inflateCard(int layoutResId)
    {
        // The card is inflated without a parent, so the layout's root params are dropped.
        // addCardToLayout supplies its own.
        return (DailyCardView) getLayoutInflater().inflate(layoutResId, null);
    }

    private void setupCards(DailyDayItem dayItemData)
    {
        // The front card is disabled only when the whole day is unavailable.
        frontCard = inflateCard( dayItemData.isUnavailable() ? CARD_DISABLED_LAYOUT : CARD_ENABLED_LAYOUT );

        if (dayItemData.mHasExtra)
        {
            // The extra card uses the locked layout when the free puzzle is solved but the bonus
            // is locked. It is disabled while the day is unavailable or only the free puzzle is
            // open (AvailableFree), and enabled otherwise.
            if (dayItemData.mState == DailyElementStatus.SolvedFreeLockedBonus)
                extraCard = inflateCard(CARD_LOCKED_LAYOUT);
            else
                extraCard = inflateCard( dayItemData.isUnavailable() || dayItemData.mState == DailyElementStatus.AvailableFree ? CARD_DISABLED_LAYOUT : CARD_ENABLED_LAYOUT );

            // When swapped, the X offsets are negated so the stack mirrors horizontally. Not
            // swapped, the front card gets (xTop, yTop) and the extra card gets (xBottom,
            // yBottom). Swapped, the front card gets (-xBottom, yBottom) and the extra card gets
            // (-xTop, yTop).
            final int translateXBottom = getResources().getDimensionPixelSize(DailyDimens.daily_dialog_card_translation_x_bottom);
            final int translateXTop = getResources().getDimensionPixelSize(DailyDimens.daily_dialog_card_translation_x_top);
            final int translateYTop = getResources().getDimensionPixelSize(DailyDimens.daily_dialog_card_translation_y_top);
            final int translateYBottom = getResources().getDimensionPixelSize(DailyDimens.daily_dialog_card_translation_y_bottom);

            if (isSwapped)
            {
                frontCard.setTranslationX(-translateXBottom);
                frontCard.setTranslationY(translateYBottom);
            }
            else
            {
                frontCard.setTranslationY(translateYTop);
                frontCard.setTranslationX(translateXTop);
            }

            if (extraCard != null)
            {
                if (isSwapped)
                {
                    extraCard.setTranslationY(translateYTop);
                    extraCard.setTranslationX(-translateXTop);
                }
                else
                {
                    extraCard.setTranslationY(translateYBottom);
                    extraCard.setTranslationX(translateXBottom);
                }
            }
        }
    }

    private void setupCardsLayout()
    {
        // Children added later draw on top, so the card added second is the one in front. That is
        // the extra card when swapped and the free card otherwise.
        if(isSwapped)
        {
            addCardToLayout(frontCard);
            addCardToLayout(extraCard);
        }
        else
        {
            addCardToLayout(extraCard);
            addCardToLayout(frontCard);
        }

        // With two cards, the back card is styled: day label hidden, scaled to 0.807, brightness
        // 0.9, and tilted 5 degrees. The tilt is clockwise when the extra card is at the back and
        // -5 when the free card is at the back. With a single card nothing is styled.
        final DailyCardView hiddenCard = isSwapped ? frontCard : extraCard;
        final int direction = isSwapped ? -1 : 1;

        if(hiddenCard != null && extraCard != null)
        {
            hiddenCard.getDayLabel().setAlpha(0f);
            ViewUtils2.setScale(hiddenCard, 0.807f);
            hiddenCard.setRotation(direction * 5f);
            hiddenCard.setBrightness(0.9f);
        }

        // A large camera distance reduces perspective distortion during the rotation-based flip.
        // Density times 6000 gives, for example, 18000 px at density 3.
        final float cameraDistance = requireFragmentActivity().getResources().getDisplayMetrics().density * 6000f;
        frontCard.setCameraDistance(cameraDistance);
        if (extraCard != null) extraCard.setCameraDistance(cameraDistance);
    }

    private void bindCardListeners(DailyDayItem dayItem)
    {
        // A card scales on touch only while it is in front and playable. The front card does so
        // when not swapped and the day is available; the extra card does so when swapped and
        // isExtraAvailableForPlay holds.
        frontCard.setScaleOnTouch(!dayItem.isUnavailable() && !isSwapped);
        frontCard.setOnClickListener(view -> onMainCardClick(dayItem, view));
        frontCard.setSubscribeBtnListener(view -> onFrontSubscribeClick(view));

        if(extraCard != null)
        {
            // Availability is captured now. The click lambda keeps this value until
            // bindCardListeners runs again.
            final boolean isAvailableForPlay = dayItem.isExtraAvailableForPlay();
            extraCard.setScaleOnTouch(isAvailableForPlay && isSwapped);
            extraCard.setOnClickListener(view -> onExtraCardClick(isAvailableForPlay, dayItem, view));
            extraCard.setSubscribeBtnListener(view -> onExtraSubscribeClick(view));

            // getOpenPuzzleBtn can return null, in which case no open handler is set.
            final View openExtraBtn = extraCard.getOpenPuzzleBtn();
            if (openExtraBtn != null)
                openExtraBtn.setOnClickListener(view -> onExtraOpenClick(view));
        }

    }

    /**
     * Called when a flip or swap starts. bindCardListeners restores the listeners when the
     * animation chain ends.
     */
    private void clearCardListeners()
    {
        frontCard.resetAllListeners();
        if (extraCard != null) extraCard.resetAllListeners();
    }

    private void flipCard(boolean afterSolution, DailyDayItem dayItem)
    {
        // The extra card is meant to be in front but does not exist, so there is nothing to flip
        // and only the listeners are rebound.
        if (isSwapped && extraCard == null)
        {
            bindCardListeners(dayItem);
            return;
        }

        // The card that flips is whichever is in front: extraCard when swapped, frontCard
        // otherwise.
        final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animator.createFlipUpdateListener(isSwapped ? extraCard : frontCard);
        final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                clearCardListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // A flip started with afterSolution chains into a swap. The flag passed on is
                // isUnavailable when swapped and isNotSolved otherwise, and it decides whether the
                // new front card also flips once the swap ends.
                if(afterSolution)
                {
                    final boolean isUnavailable = isSwapped ? isUnavailable(dayItem) : isNotSolved(dayItem);
                    playSwapAnimation(isUnavailable, dayItem);
                }
                else
                {
                    bindCardListeners(dayItem);
                }
            }
        };

        final ValueAnimator flipAnimator = animator.createFlipAnimator();
        flipAnimator.addUpdateListener(animatorUpdateListener);
        flipAnimator.addListener(animatorListener);
        flipAnimator.start();
    }

    private void playSwapAnimation(boolean afterSolution, DailyDayItem dayItem)
    {
        // A swap needs the extra card. Without it, the method returns before any animation.
        final DailyCardView hiddenCard = extraCard;
        if (hiddenCard == null) return;

        // The listener is built with the current isSwapped. That flag only toggles in
        // onAnimationEnd, so the animation moves from the current order to the opposite one.
        final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animator.createSwapAnimationListener(binding.cardsContainer, frontCard, extraCard, isSwapped);
        final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                clearCardListeners();
                MusicManager.getInstance().playSound(DailyStrings.daily_card_change);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The flag is toggled before rebinding, so the new listeners and any follow-up
                // flip already see the new front card.
                isSwapped = !isSwapped;

                bindCardListeners(dayItem);
                if(afterSolution)
                    flipCard(false, dayItem);
            }
        };

        final ValueAnimator swapAnimator = animator.createShortFadeAnimator();
        swapAnimator.addUpdateListener(animatorUpdateListener);
        swapAnimator.addListener(animatorListener);
        swapAnimator.start();
    }

    /**
     * A zero stubRes leaves the mask image unchanged, and a null uri skips loading. The uri is
     * loaded by Picasso as a local file path.
     */
    private void setCardImage(String uri, int stubRes, DailyCardView cardView)
    {
        if(cardView == null) return;

        if(stubRes != 0) cardView.getImageMask().setImageResource(stubRes);
        if(uri != null)
        {
            final ImageView imageView = cardView.getImage();
            Picasso.get().load(new File(uri)).into(imageView);
        }
    }

    private void setCardImages(String freeUri, int freeLockedRes, String bonusUri, int bonusLockedRes)
    {
        setCardImage(bonusUri, bonusLockedRes, extraCard);
        setCardImage(freeUri, freeLockedRes, frontCard);
    }

    private void openChosenPuzzle(boolean isChosenBonusPuzzle)
    {
        // The puzzle opens only while the chosen card's progress frame is not visible, so taps
        // during loading are ignored. The parent fragment must be both a PuzzleListener and a
        // DailyView2, or these casts throw.
        final DailyCardView chosenCard = !isChosenBonusPuzzle ? frontCard : extraCard;
        if(chosenCard != null && chosenCard.getProgressFrame().getVisibility() != View.VISIBLE)
        {
            presenter.chooseDifficulty((PuzzleListener)getParentFragment(), isChosenBonusPuzzle);
            getDailyParent().showPuzzleState(cardData.mState);
        }
    }

    private void setUnavailableState(DailyDayItem dayItem)
    {
        // Nothing is updated once both puzzles are solved. The front card's unavailable text
        // includes the day-month string.
        if (dayItem.mState == DailyElementStatus.SolvedBoth) return;

        frontCard.setUnavailableText(AppContext.getInstance().getString(StringResourceIds.daily_card_will_open_at, dayItem.mDayMonthString));
        frontCard.setSubscribeVisibility(showSubscribe);
        updateExtraCard(dayItem);
    }

    private void setDayLabel(DailyCardView cardView, String labelText)
    {
        if (cardView != null) cardView.getDayLabel().setText(labelText);
    }

    //endregion


    //region Helper

    private boolean isNotSolved(DailyDayItem dayItem)
    {
        // SolvedFreeLockedBonus still counts as not solved here. Only SolvedBoth and
        // SolvedFreeUnlockedBonus count as solved.
        return dayItem.mState != DailyElementStatus.SolvedBoth && dayItem.mState != DailyElementStatus.SolvedFreeUnlockedBonus;
    }

    private boolean isUnavailable(DailyDayItem dayItem)
    {
        return dayItem.isUnavailable();
    }

    private DailyView2 getDailyParent()
    {
        return (DailyView2)getParentFragment();
    }

    private int getAvailableStubRes(DailyType type)
    {
        // Any DailyType other than DEFAULT or ADVENT throws. A new type needs a case here and in
        // getUnavailableStubRes.
        switch (type)
        {
            case DEFAULT:
                return DailyDrawables.daily_card_stub_available;

            case ADVENT:
                return DailyDrawables.daily_card_stub_available_advent;

            default:
                throw new IllegalArgumentException("Unknown stub type: " + type);
        }
    }

    private int getUnavailableStubRes(DailyType type)
    {
        switch (type)
        {
            case DEFAULT:
                return DailyDrawables.daily_card_stub_unavailable;

            case ADVENT:
                return DailyDrawables.daily_card_stub_unavailable_advent;

            default:
                throw new IllegalArgumentException("Unknown stub type: " + type);
        }
    }

    //endregion


    //region Callback

    private void onBackgroundClick(View view)
    {
        close();
    }

    private void onMainCardClick(DailyDayItem dayItem, View view)
    {
        // When swapped, the free card is at the back, and tapping it brings it forward. If the
        // extra card's back is not visible, it first flips and then swaps. Otherwise the swap runs
        // at once and flips afterwards if the day is unavailable. With no extra card, the single
        // card opens or flips.
        if (isSwapped)
        {
            if (extraCard != null)
            {
                if (!extraCard.isBackVisible())
                    flipCard(true, dayItem);
                else
                {
                    playSwapAnimation(isUnavailable(dayItem), dayItem);
                }
            }
            else
            {
                if(!dayItem.isUnavailable())
                    openChosenPuzzle(false);
                else
                    flipCard(false, dayItem);
            }
        }
        else
        {
            // When not swapped, the free card is in front. An available day opens the free puzzle;
            // otherwise the card only flips.
            if(!dayItem.isUnavailable())
                openChosenPuzzle(false);
            else
                flipCard(false, dayItem);
        }
    }

    private void onFrontSubscribeClick(View view)
    {
        presenter.buySubscription();
    }

    private void onExtraCardClick(boolean isAvailableForPlay, DailyDayItem dayItem, View view)
    {
        // This mirrors onMainCardClick. When swapped, the extra card is in front and opens the
        // bonus if playable, otherwise it flips. When not swapped, a tap brings it forward,
        // flipping the front card first unless its back is already visible.
        if(isSwapped)
        {
            if (isAvailableForPlay)
                openChosenPuzzle(true);
            else
                flipCard(false, dayItem);
        }
        else
        {
            if (!frontCard.isBackVisible())
                flipCard(true, dayItem);
            else
                playSwapAnimation(isNotSolved(dayItem), dayItem);
        }
    }

    private void onExtraSubscribeClick(View view)
    {
        presenter.buySubscription();
    }

    private void onExtraOpenClick(View view)
    {
        // The open button plays directly when subscription or ad unlocking is offered. Otherwise
        // the presenter checks whether coins can unlock the extra.
        if(canSubscribe)
            openChosenPuzzle(true);
        else if (canWatchAd)
            openChosenPuzzle(true);
        else
            presenter.checkUnlockForCoinsPossibility();
    }

    //endregion

    // Extra puzzle updates

    private void showLockedFront(DailyDayItem dayItem)
    {
        if (extraCard == null) return;

        // Replaces the extra card's front face with the locked layout. setUnavailableState then
        // refreshes the texts and subscribe visibility.
        final View layoutLocked = getLayoutInflater().inflate(DailyLayouts.daily_card_front_locked, null);
        extraCard.updateFrontView(layoutLocked);
        setUnavailableState(dayItem);
    }

    private void updateExtraCard(DailyDayItem dayItem)
    {
        // Nothing changes when there is no extra card or the bonus is already unlocked.
        if (extraCard == null || dayItem.mState == DailyElementStatus.SolvedFreeUnlockedBonus) return;

        extraCard.setUnavailableText(getString(StringResourceIds.extra_solve_first));
        final TextView labelUnavailable = extraCard.getOpenPuzzleDescription();

        extraCard.setSubscribeVisibility(showSubscribe);

        // Subscription shown and possible gives the Play button, an Open all subscribe text and a
        // hidden description. Otherwise an ad gives the watch-video text with the ad description
        // shown. Otherwise the coins text is shown with the description hidden.
        if (canSubscribe && showSubscribe)
        {
            extraCard.setOpenPuzzleBtnText(StringResourceIds.play);
            if (labelUnavailable != null) labelUnavailable.setVisibility(View.GONE);
            extraCard.setSubscribeBtnText(StringResourceIds.daily_card_open_all);
        }
        else
        {

            if (canWatchAd)
            {
                extraCard.setOpenPuzzleBtnText(StringResourceIds.extra_show_video_and_play);
                if (labelUnavailable != null)
                {
                    labelUnavailable.setText(StringResourceIds.daily_card_open_for_ad);
                    labelUnavailable.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                extraCard.setOpenPuzzleBtnText(StringResourceIds.extra_open_for_coins);
                if (labelUnavailable != null) labelUnavailable.setVisibility(View.GONE);
            }
        }
    }



    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container)
    {
        // The binding is kept for cardsContainer and loadingLayout, which the card and loading
        // methods use.
        binding = DialogDailyDoubleCardsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected boolean isFullScreen()
    {
        return true;
    }


    @Override
    public String getDialogName()
    {
        return "DoubleCardDialog";
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult value)
    {
        // Only request code 1 answered YES buys the extra for coins; any other code or answer is
        // ignored.
        if (requestCode == 1 && value == ConfirmPopupFragment.ConfirmResult.YES)
            presenter.buyExtraForCoins();
    }

    //region Lifecycle

    @Inject
    public DailyDialogView presenter;

    @Override
    public void onCreate(@Nullable Bundle onSavedInstanceState)
    {
        super.onCreate(onSavedInstanceState);

        // The application object must implement DailyDoubleCardComponentFactory, or this cast
        // throws. The component built from this fragment's lifecycle scope injects presenter here,
        // before onViewCreated uses it.
        DailyDoubleCardComponentFactory factory =
                (DailyDoubleCardComponentFactory) requireContext().getApplicationContext();

        factory.createDailyDoubleCardComponent(
                        new DailyDoubleCardModule(
                                LifecycleOwnerKt.getLifecycleScope(this),
                                this
                        )
                )
                .inject(this);

        mHandler = new Handler();
        animator = new DailyCardAnimations();
        // The arguments must come from createBundle. Without arguments, getArguments returns null
        // and this line throws.
        cardData = (DailyDayItem)getArguments().getSerializable("data");

        openNext = getArguments().getBoolean("open_next");
        // Normally the extra card starts in front once the free puzzle is done. Right after a
        // solve it starts in front only when all puzzles are solved.
        if(!openNext)
            isSwapped = cardData.mIsFreeCompleted;
        else
            isSwapped = cardData.allPuzzlesSolved();

        // needToFlip starts true. A saved state can turn it off, and a missing key defaults to
        // true.
        if (needToFlip)
            needToFlip = onSavedInstanceState == null || onSavedInstanceState.getBoolean("flip_after_start", true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("flip_after_start", needToFlip);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated.
        presenter.detachView();
    }

    //endregion


    //region DailyPuzzleView

    @Override
    public void showData(DailyDayItem dayItem, boolean showAd, boolean showSubscribe, boolean showUnlock)
    {
        // The offer flags are stored before setUnavailableState, which reads them through
        // updateExtraCard.
        canWatchAd = showAd;
        this.showSubscribe = showSubscribe;
        this.canSubscribe = showUnlock;
        setUnavailableState(dayItem);

        // Both stub resources are resolved up front, so an unknown stub type throws before any
        // card changes.
        final int availableRes = getAvailableStubRes(dayItem.getStubType());
        final int notAvailableRes = getUnavailableStubRes(dayItem.getStubType());

        final DailyElementStatus dayState = dayItem.mState;
        // A card's label shows the date until its puzzle is solved, then the puzzle name. Unsolved
        // cards get a stub mask, and a zero stub leaves the mask as it is. For example,
        // SolvedFreeLockedBonus gives the front card mFreeName and mFreeUri, and the extra card
        // the date, mBonusUri and the unavailable stub.
        switch (dayState)
        {
            case UnavailableFuture:
                setDayLabel(frontCard, dayItem.mDayMonthString);
                setDayLabel(extraCard, dayItem.mDayMonthString);

                setCardImages(dayItem.mFreeLockedUri, notAvailableRes, null, notAvailableRes);
                break;

            case AvailableFree:
                setDayLabel(frontCard, dayItem.mDayMonthString);
                setDayLabel(extraCard, dayItem.mDayMonthString);

                setCardImages(dayItem.mFreeUri, availableRes, dayItem.mBonusLockedUri, notAvailableRes);
                break;

            case SolvedFreeLockedBonus:
                setDayLabel(frontCard, dayItem.mFreeName);
                setDayLabel(extraCard, dayItem.mDayMonthString);

                setCardImages(dayItem.mFreeUri, 0, dayItem.mBonusUri, notAvailableRes);
                break;

            case SolvedFreeUnlockedBonus:
                setDayLabel(frontCard, dayItem.mFreeName);
                setDayLabel(extraCard, dayItem.mDayMonthString);

                setCardImages(dayItem.mFreeUri, 0, dayItem.mBonusUri, availableRes);
                break;

            case SolvedBoth:
                setDayLabel(frontCard, dayItem.mFreeName);
                setDayLabel(extraCard, dayItem.mBonusName);

                setCardImages(dayItem.mFreeUri, 0, dayItem.mBonusUri, 0);
                break;
        }

        // Fade in visible cards
        final View[] elements = dayItem.mHasExtra ? new View[] { frontCard, extraCard } : new View[] { frontCard };
        // Fades in the front card, plus the extra card when the day has one.
        new FadeVisibilityController(null, 200, elements).setVisibility(View.VISIBLE, true);

        // Perform flip of the front card with delay if needed
        boolean playFlipAnim = false;
        if (needToFlip)
        {
            // Flip if the card is unavailable, or if swapped while the extra puzzle can't be played yet
            playFlipAnim = (isSwapped && !dayItem.isExtraAvailableForPlay()) || dayItem.isUnavailable();
        }
        // Cleared unconditionally so later showData calls never repeat the opening flip.
        needToFlip = false;

        // The flip runs 600 ms later through the handler, and the flip's own end binds the
        // listeners. Without a flip, the listeners are bound now.
        if (playFlipAnim)
            mHandler.postDelayed(() -> flipFrontCard(dayItem), 600);
        else
            bindCardListeners(dayItem);
    }


    @Override
    public void onExtraPuzzleUnlocked(DailyDayItem dayItem, UnlockInfo unlockInfo)
    {
        // A null item is ignored. Unlock type 2 sets the bonus image and flips the extra card if
        // it is in front with its back not visible. Type 5 sets the free image and flips. Other
        // types only rebind listeners.
        if (dayItem == null) return;
        bindCardListeners(dayItem);

        if (unlockInfo.getUnlockType() == 2)
        {
            setCardImage(dayItem.mBonusUri, getAvailableStubRes(dayItem.getStubType()), extraCard);
            if (isSwapped && extraCard != null && !extraCard.isBackVisible()) flipCard(false, dayItem);

            MusicManager.getInstance().playSound(DailyStrings.daily_open_100);
        }
        else if (unlockInfo.getUnlockType() == 5)
        {
            setCardImage(dayItem.mFreeUri, getAvailableStubRes(dayItem.getStubType()), frontCard);
            flipCard(false, dayItem);
        }
    }


    @Override
    public void setLoadingVisibility(boolean isLoading)
    {
        binding.loadingLayout.getRoot().setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    //endregion


    //region DailyDialogView

    private void flipFrontCard(DailyDayItem dayItem)
    {
        flipCard(false, dayItem);
    }

    @Override
    public void updateSolvedCard(DailyDayItem dayItem, boolean solveMainPuzzle, boolean isNew, boolean canWatchAd, boolean canSubscribe)
    {
        // The glow goes to the free card for the main puzzle and to the extra card for the bonus.
        // With no extra, it always goes to the front card.
        final DailyCardView cardToGlow = dayItem.mHasExtra ? (solveMainPuzzle ? frontCard : extraCard) : frontCard;
        if(cardToGlow == null) return;

        final String puzzleName = solveMainPuzzle ? dayItem.mFreeName : dayItem.mBonusName;
        // The follow-up swap runs only when the main puzzle was solved and a bonus remains
        // unsolved.
        final boolean playExtraGlowAnim = solveMainPuzzle && dayItem.mHasExtra && !dayItem.mIsBonusCompleted;

        this.canWatchAd = canWatchAd;
        this.canSubscribe = canSubscribe;

        // Update un-solved bonus card
        if (isNew && dayItem.mIsFreeCompleted && !solveMainPuzzle)
        {
            // A newly solved bonus, with the free puzzle already done, hides the mask and loads
            // the bonus image.
            cardToGlow.getImageMask().setVisibility(View.INVISIBLE);
            setCardImage(dayItem.mBonusUri, 0, cardToGlow);
        }

        final ValueAnimator glowAnimator = animator.createFadeOutAnimator();
        glowAnimator.addUpdateListener(animator.createGlowUpdateListener(cardToGlow, isNew, puzzleName));
        glowAnimator.addListener(new AnimatorListenerAdapter()
        {
            private void onGlowFinished(boolean playExtraGlowAnim, DailyDayItem dayItem)
            {
                // The 750 ms delay can outlive the fragment, so nothing happens once the dialog is
                // no longer added.
                if (!isAdded()) return;

                if(!playExtraGlowAnim)
                {
                    // Without a follow-up, the parent requests the free puzzle for this dialog
                    // when everything is solved; otherwise the dialog closes.
                    if(dayItem.allPuzzlesSolved())
                        getDailyParent().requestFreePuzzle(dayItem.mFreePuzzleId, DoubleCardDialog.this);
                    else
                        close();
                }
                else
                {
                    // A locked bonus gets the locked front, then a swap that flips afterwards. An
                    // unlocked bonus gets its image, then a plain swap. Other states do nothing.
                    final DailyElementStatus state = dayItem.mState;
                    if(state == DailyElementStatus.SolvedFreeLockedBonus)
                    {
                        showLockedFront(dayItem);
                        playSwapAnimation(true, dayItem);
                    }
                    else if(state == DailyElementStatus.SolvedFreeUnlockedBonus)
                    {
                        setCardImage(dayItem.mBonusUri, getAvailableStubRes(dayItem.getStubType()), extraCard);
                        playSwapAnimation(false, dayItem);
                    }
                }

            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                // The glow mask starts transparent but visible, and the glow update listener then
                // drives it.
                cardToGlow.getGlowMask().setAlpha(0f);
                cardToGlow.getGlowMask().setVisibility(View.VISIBLE);
                MusicManager.getInstance().playSound(DailyStrings.daily_solved);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                mHandler.postDelayed(() -> onGlowFinished(playExtraGlowAnim, dayItem), 750);
            }
        });
        glowAnimator.start();
    }


    @Override
    public void closeWithCallback(Action callback)
    {
        MusicManager.getInstance().playSound(DailyStrings.daily_pop_up);

        getDailyParent().showNorsaTia(cardData);

        // A one-element array lets the anonymous callback refer to itself to unregister, because a
        // local variable cannot be used in its own initializer.
        final FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks[] = new FragmentManager.FragmentLifecycleCallbacks[1];
        lifecycleCallbacks[0] = new FragmentManager.FragmentLifecycleCallbacks()
        {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f)
            {
                super.onFragmentDetached(fm, f);

                // Matches any detached DoubleCardDialog by type, runs the callback once, then
                // unregisters.
                if(f instanceof  DoubleCardDialog)
                {
                    callback.call();
                    requireFragmentActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleCallbacks[0]);
                }
            }
        };

        // Registered, recursively through child managers, before close, so the detach caused by
        // close is seen.
        requireFragmentActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallbacks[0], true);
        close();
    }

    @Override
    public void doOnUiThread(Action action)
    {
        // The handler was created in onCreate on the main thread, so the action runs there.
        mHandler.post( action::call );
    }

    //endregion
}
