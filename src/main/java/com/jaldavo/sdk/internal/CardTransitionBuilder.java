/*
 * Builds the androidx transitions, plus one animator set, that move a grid of card views through
 * their phases: flipping in, flipping out, sliding, fading the timer views, revealing a special
 * card, revealing a selected card across two view groups, and scattering the cards off screen.
 * Each card-level build wraps one card id in its own TransitionSet with its own start delay. Most
 * of them combine ChangeBounds and ChangeTransform with a two-half flip from createFlipTransition.
 * Flip listeners set the alpha of each card's back child when the flip's first half ends. The
 * static legacyMode flag is shared by all instances and selects a simpler variant in several
 * builds.
 */
package com.jaldavo.sdk.internal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

import java.util.ArrayList;
import java.util.List;

class CardTransitionBuilder implements CardTransitionFactory {
    /**
     * Shared by every instance and publicly writable. When true, the slide and magic-card builds
     * use fade-based sequences and flip-in resets pivots. A change affects transitions built
     * afterwards, and the flip-in start callback reads it again when the transition actually runs.
     */
    public static boolean legacyMode;
    /**
     * Target scale for the scatter animation, also used in its end-offset formula; the static
     * block sets it to 0.3.
     */
    private static float minScale;
    /**
     * End rotation in degrees for each scattered card; the static block sets it to 90.
     */
    private static int rotationDegrees;
    /**
     * Card view ids in layout order. The diagonal reorderings index entries 0 through 7, so those
     * cases need at least eight ids.
     */
    private int[] cardIds;

    public CardTransitionBuilder(final int[] cardIds) {
        this.cardIds = cardIds;
    }

    /**
     * Returns one start delay in milliseconds for each position of the reordered id array. For
     * eight cards, diagonal corners give 0, 200, 200, 400, 400, 600, 600, 800, so the second card
     * of one pair starts with the first card of the next. The loop runs count / 2 times, so an odd
     * count leaves its last entry at 0. Straight corners step by 100 ms: 0, 100, 200 and so on.
     */
    private int[] computeDelays(final RandomBoxCardLayouts.SideCorner sideCorner, final int count) {
        final int[] delays = new int[count];
        switch (sideCorner) {
            case DIAGONAL_LEFT_BOTTOM:
            case DIAGONAL_RIGHT_TOP: {
                // Cards start in pairs, each pair 200 ms after the previous one.
                final int length = delays.length;
                int step = 0;
                int nextStep;
                // pair and step advance together, once per pass, and pair * 2 is the first slot of
                // the pair.
                for (int pair = 0; step < length / 2; step = nextStep) {
                    final int first = pair * 2;
                    delays[first] = pair * 200;
                    nextStep = step + 1;
                    final int second = first + 1;
                    if (second < delays.length) {
                        delays[second] = (pair + 1) * 200;
                    }
                    ++pair;
                }
                break;
            }
            case RIGHT_TOP:
            case RIGHT_BOTTOM:
            case LEFT_TOP:
            case LEFT_BOTTOM: {
                for (int index = 0; index < count; ++index) {
                    delays[index] = index * 100;
                }
                break;
            }
        }
        return delays;
    }

    /**
     * Returns the ids in the order their delays apply: top corners reverse the array and bottom
     * corners keep it. Matched with computeDelays, DIAGONAL_LEFT_BOTTOM starts id 3 at 0 ms, ids 2
     * and 7 at 200 ms, ids 1 and 6 at 400 ms, ids 0 and 5 at 600 ms and id 4 at 800 ms. In the
     * diagonal cases, entries past index 7 stay 0.
     */
    private int[] reorderIds(final RandomBoxCardLayouts.SideCorner sideCorner) {
        final int[] ordered = new int[this.cardIds.length];
        switch (sideCorner) {
            case DIAGONAL_LEFT_BOTTOM: {
                ordered[0] = this.cardIds[3];
                ordered[1] = this.cardIds[2];
                ordered[2] = this.cardIds[7];
                ordered[3] = this.cardIds[1];
                ordered[4] = this.cardIds[6];
                ordered[5] = this.cardIds[0];
                ordered[6] = this.cardIds[5];
                ordered[7] = this.cardIds[4];
                break;
            }
            case RIGHT_TOP:
            case LEFT_TOP: {
                for (int index = 0; index < this.cardIds.length; ++index) {
                    ordered[index] = this.cardIds[this.cardIds.length - 1 - index];
                }
                break;
            }
            case RIGHT_BOTTOM:
            case LEFT_BOTTOM: {
                for (int index = 0; index < this.cardIds.length; ++index) {
                    ordered[index] = this.cardIds[index];
                }
                break;
            }
            // Paired with computeDelays, this starts id 4 first, then ids 0 and 5, ids 1 and 6,
            // ids 2 and 7, and finally id 3.
            case DIAGONAL_RIGHT_TOP: {
                ordered[0] = this.cardIds[4];
                ordered[1] = this.cardIds[0];
                ordered[2] = this.cardIds[5];
                ordered[3] = this.cardIds[1];
                ordered[4] = this.cardIds[6];
                ordered[5] = this.cardIds[2];
                ordered[6] = this.cardIds[7];
                ordered[7] = this.cardIds[3];
                break;
            }
        }
        return ordered;
    }

    @Override
    public Transition buildFadeOutTransition() {
        final TransitionSet set = new TransitionSet();
        final Fade fade = new Fade();
        fade.addTarget(LayoutIds4.timer30_title);
        fade.addTarget(LayoutIds4.timer30_progress_layout);
        fade.addTarget(LayoutIds4.timer30_text);
        set.addTransition(fade);
        return set;
    }

    @Override
    public Transition buildFlipOutTransition(final ViewGroup viewGroup, final RandomBoxCardLayouts.SideCorner sideCorner, final Transition.TransitionListener listener) {
        final int[] orderedIds = this.reorderIds(sideCorner);
        final int[] delays = this.computeDelays(sideCorner, orderedIds.length);
        final TransitionSet set = new TransitionSet();
        for (int i = 0; i < orderedIds.length; ++i) {
            final int cardId = orderedIds[i];
            final int delay = delays[i];
            final TransitionSet cardSet = new TransitionSet();
            cardSet.setStartDelay((long)delay);
            cardSet.addTarget(cardId);
            // Ordering 1 is TransitionSet.ORDERING_SEQUENTIAL, so the bounds and transform change
            // runs before the flip.
            cardSet.setOrdering(1);
            final TransitionSet boundsSet = new TransitionSet();
            boundsSet.addTransition(new ChangeBounds());
            boundsSet.addTransition(new ChangeTransform());
            cardSet.addTransition(boundsSet);
            cardSet.addTransition(this.createFlipTransition(false, new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull final Transition transition) {
                    // Looks the card up again at callback time, so the card and its back child
                    // must still be in viewGroup when the callback runs.
                    viewGroup.findViewById(cardId).findViewById(CardIds.back).setAlpha(0.0f);
                }
            }));
            set.addTransition(cardSet);
        }
        set.addListener(listener);
        return set;
    }

    @Override
    public Transition buildFlipInTransition(final ViewGroup viewGroup, final Transition.TransitionListener listener) {
        final TransitionSet set = new TransitionSet();
        for (int i = 0; i < this.cardIds.length; ++i) {
            final int cardId = this.cardIds[i];
            final TransitionSet cardSet = new TransitionSet();
            cardSet.setStartDelay((long)(i * 100));
            cardSet.addTarget(cardId);
            cardSet.setOrdering(1);
            cardSet.addTransition(this.createFlipTransition(true, new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull final Transition transition) {
                    viewGroup.findViewById(cardId).findViewById(CardIds.back).setAlpha(1.0f);
                }

                @Override
                public void onTransitionStart(@NonNull final Transition transition) {
                    final View card = viewGroup.findViewById(cardId);
                    // In legacy mode the pivot moves to the card's centre before rotating. Integer
                    // division drops the half pixel for odd sizes.
                    if (CardTransitionBuilder.legacyMode) {
                        card.setPivotX((float)(card.getWidth() / 2));
                        card.setPivotY((float)(card.getHeight() / 2));
                    }
                    card.findViewById(CardIds.back).setAlpha(0.0f);
                }
            }));
            final TransitionSet boundsSet = new TransitionSet();
            boundsSet.addTransition(new ChangeBounds());
            boundsSet.addTransition(new ChangeTransform());
            cardSet.addTransition(boundsSet);
            set.addTransition(cardSet);
        }
        set.addListener(listener);
        return set;
    }

    @Override
    public Transition buildSlideTransition(final Transition.TransitionListener cardListener, final Transition.TransitionListener slideListener) {
        final Slide slide = new Slide(80);
        slide.addTarget(LayoutIds4.group_btn_ads);
        slide.addListener(slideListener);
        final TransitionSet set = new TransitionSet();
        set.setOrdering(1);
        if (CardTransitionBuilder.legacyMode) {
            final FadeOutTransition transition = new FadeOutTransition();
            for (int i = 1; i < this.cardIds.length; ++i) {
                transition.addTarget(this.cardIds[i]);
            }
            transition.addListener(cardListener);
            set.addTransition(transition);
            set.addTransition(slide);
        }
        else {
            final int firstCardId = this.cardIds[0];
            final TransitionSet firstCardSet = new TransitionSet();
            firstCardSet.addTarget(firstCardId);
            // Ordering 0 is ORDERING_TOGETHER, so the bounds and transform changes run in
            // parallel.
            firstCardSet.setOrdering(0);
            final Transition changeBoundsTransition = new ChangeBounds();
            final Transition changeTransformTransition = new ChangeTransform();
            // A tension of 4 makes the first card overshoot its end bounds before settling. One
            // interpolator instance serves both transitions.
            final OvershootInterpolator interpolator = new OvershootInterpolator(4.0f);
            changeBoundsTransition.setInterpolator(interpolator);
            changeTransformTransition.setInterpolator(interpolator);
            firstCardSet.addTransition(changeBoundsTransition);
            firstCardSet.addTransition(changeTransformTransition);
            firstCardSet.addListener(cardListener);
            final TransitionSet otherCardsSet = new TransitionSet();
            otherCardsSet.setOrdering(0);
            for (int i = 1; i < this.cardIds.length; ++i) {
                final int cardId = this.cardIds[i];
                final TransitionSet cardSet = new TransitionSet();
                cardSet.addTarget(cardId);
                cardSet.setOrdering(0);
                final ChangeBounds changeBounds = new ChangeBounds();
                final ChangeTransform changeTransform = new ChangeTransform();
                cardSet.addTransition(changeBounds);
                cardSet.addTransition(changeTransform);
                otherCardsSet.addTransition(cardSet);
            }
            otherCardsSet.addTransition(slide);
            set.addTransition(firstCardSet);
            set.addTransition(otherCardsSet);
        }
        return set;
    }

    @Override
    public Transition buildMagicCardTransition(final View view, final Transition.TransitionListener listener) {
        final Fade fade = new Fade(2);
        fade.addTarget(LayoutIds4.timer30_title);
        fade.addTarget(LayoutIds4.timer30_progress_layout);
        fade.addTarget(LayoutIds4.timer30_text);
        final Transition flipTransition = this.createFlipTransition(false, new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull final Transition transition) {
                final View magicCard = view.findViewById(LayoutIds4.randombox_magiccard);
                magicCard.findViewById(CardIds.back).setAlpha(0.0f);
                final View roundLight = magicCard.findViewById(CardIds.round_light);
                roundLight.setVisibility(0);
                CardAnimator.startLightAnimation(roundLight);
            }
        });
        final TransitionSet cardSet = new TransitionSet();
        cardSet.addTarget(LayoutIds4.randombox_magiccard);
        cardSet.setOrdering(1);
        final TransitionSet set = new TransitionSet();
        if (CardTransitionBuilder.legacyMode) {
            final Fade fadeIn = new Fade(1);
            fadeIn.setDuration(2000L);
            cardSet.addTransition(fadeIn);
            cardSet.addTransition(flipTransition);
            set.setOrdering(1);
            set.addTransition(fade);
            set.addTransition(cardSet);
        }
        else {
            final TransitionSet boundsSet = new TransitionSet();
            boundsSet.setDuration(800L);
            boundsSet.addTransition(new ChangeBounds());
            boundsSet.addTransition(new ChangeTransform());
            cardSet.addTransition(boundsSet);
            cardSet.addTransition(flipTransition);
            set.setOrdering(0);
            set.addTransition(cardSet);
            set.addTransition(fade);
        }
        set.addListener(listener);
        return set;
    }

    @Override
    public Transition buildSharedCardTransition(final ViewGroup fromGroup, final ViewGroup toGroup, final int selectedId, final Transition.TransitionListener listener, final Transition.TransitionListener boundsListener, final Transition.TransitionListener flipListener) {
        final View fromCard = fromGroup.findViewById(selectedId);
        if (fromCard != null) {
            final View fromBack = fromCard.findViewById(CardIds.back);
            if (fromBack != null) {
                ViewHelper.setTransitionName(fromBack, "trans_cardback");
            }
        }
        final View selectedCard = toGroup.findViewById(selectedId);
        final View back = selectedCard.findViewById(CardIds.back);
        ViewHelper.setTransitionName(back, "trans_cardback");
        final View front = selectedCard.findViewById(CardIds.front);
        final View coinsContent = selectedCard.findViewById(CardIds.coins_content);
        // Coins content takes priority, and the stars content is the fallback. The chosen view and
        // the front stay invisible until the flip's first half ends.
        View content = selectedCard.findViewById(LayoutIds4.stars_content);
        if (coinsContent != null) {
            content = coinsContent;
        }
        final View contentView = content;
        content.setVisibility(View.INVISIBLE);
        front.setVisibility(View.INVISIBLE);
        final View roundLight = selectedCard.findViewById(CardIds.round_light);
        final TransitionSet set = new TransitionSet();
        final TransitionSet selectedSet = new TransitionSet();
        selectedSet.addTarget(selectedId);
        selectedSet.addTarget("trans_cardback");
        // Only the selected card's bounds change reports to boundsListener.
        selectedSet.addTransition(new ChangeBounds().addListener(boundsListener));
        selectedSet.addTransition(new ChangeTransform());
        selectedSet.addTransition(this.createFlipTransition(false, new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull final Transition transition) {
                back.setAlpha(0.0f);
                contentView.setVisibility(View.VISIBLE);
                front.setVisibility(View.VISIBLE);
                roundLight.setVisibility(View.VISIBLE);
                CardAnimator.startLightAnimation(roundLight);
            }
        }));
        set.addTransition(selectedSet);
        int otherCount = 0;
        // k counts every id, including the selected one, so delays follow the grid index. With the
        // selected card at index 2, the others start at 0, 100, 300 and 400 ms, and so on.
        for (int k = 0; k < this.cardIds.length; ++k) {
            final int cardId = this.cardIds[k];
            if (cardId != selectedId) {
                // Only every third of the other cards reports to the flip listener.
                final boolean notify = otherCount % 3 == 0;
                final Transition flipTransition = this.createFlipTransition(false, new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull final Transition transition) {
                        // Unlike the other builds, this callback tolerates a card missing from
                        // toGroup.
                        final View card = toGroup.findViewById(cardId);
                        if (card != null) {
                            card.findViewById(CardIds.back).setAlpha(0.0f);
                        }
                    }
                });
                flipTransition.addTarget(cardId);
                flipTransition.setStartDelay((long)(k * 100));
                // flipListener goes on the whole flip set, so it hears the end of both halves.
                // With seven other cards, otherCount 0, 3 and 6 match, so it hears three cards.
                if (notify) {
                    flipTransition.addListener(flipListener);
                }
                set.addTransition(flipTransition);
                ++otherCount;
            }
        }
        // The default Fade handles the shadow whether it appears or disappears.
        final Transition fade = new Fade();
        fade.addTarget(LayoutIds4.randombox_centercard_bg_shadow);
        set.addTransition(fade);
        set.addListener(listener);
        return set;
    }

    @Override
    public Transition buildFadeTransition() {
        return new Fade();
    }

    @Override
    public Transition buildSlideOutTransition() {
        final TransitionSet set = new TransitionSet();
        for (int i = this.cardIds.length - 1; i >= 0; --i) {
            final int cardId = this.cardIds[i];
            final TransitionSet cardSet = new TransitionSet();
            cardSet.setStartDelay((long)(i * 100));
            cardSet.addTarget(cardId);
            cardSet.setOrdering(1);
            final TransitionSet boundsSet = new TransitionSet();
            boundsSet.addTransition(new ChangeBounds());
            boundsSet.addTransition(new ChangeTransform());
            cardSet.addTransition(boundsSet);
            set.addTransition(cardSet);
        }
        final Slide slide = new Slide(80);
        slide.addTarget(LayoutIds4.group_btn_ads);
        set.addTransition(slide);
        return set;
    }

    @Override
    public AnimatorSet createScatterAnimator(final Activity activity, final ViewGroup viewGroup, final int selectedId, final Animator.AnimatorListener listener) {
        final int screenWidth = ViewLocationUtils.getScreenWidth(activity);
        final int screenHeight = ViewLocationUtils.getScreenHeight(activity);
        final float cardWidth = AppContextHolder.getInstance().getDimension(viewGroup.getContext(), DimenIds2.randombox_card_width);
        final float cardHeight = AppContextHolder.getInstance().getDimension(viewGroup.getContext(), DimenIds2.randombox_card_height);
        final float x = screenWidth - cardHeight * CardTransitionBuilder.minScale - cardWidth;
        final float y = screenHeight - cardHeight + cardWidth * CardTransitionBuilder.minScale;
        final List<Animator> list = new ArrayList<Animator>();
        int i = 0;
        while (i < this.cardIds.length) {
            final int cardId = this.cardIds[i];
            View target;
            if ((target = viewGroup.findViewById(cardId)) != null) {
                if (cardId == selectedId) {
                    target = target.findViewById(CardIds.front);
                }
                target.setPivotX(cardWidth);
                target.setPivotY(cardHeight);
                final AnimatorSet set = new AnimatorSet();
                // Each property starts from its current value, so a card already moved or scaled
                // continues from where it is.
                final ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, new float[] { target.getScaleX(), CardTransitionBuilder.minScale });
                final ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[] { target.getScaleY(), CardTransitionBuilder.minScale });
                final ObjectAnimator rotation = ObjectAnimator.ofFloat(target, View.ROTATION, new float[] { target.getRotation(), (float)CardTransitionBuilder.rotationDegrees });
                final ObjectAnimator translationX = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, new float[] { target.getTranslationX(), x });
                final ObjectAnimator translationY = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, new float[] { target.getTranslationY(), y });
                final ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, new float[] { target.getAlpha(), 0.0f });
                set.setInterpolator(new AccelerateInterpolator());
                set.setStartDelay((long)(i * 100));
                set.setDuration(1000L);
                set.playTogether(new Animator[] { scaleX, scaleY, rotation, translationX, translationY, alpha });
                list.add(set);
            }
            ++i;
        }
        // The light view must exist in viewGroup. Its fade has no duration set and runs alongside
        // the card sets.
        final View bgLight = viewGroup.findViewById(LayoutIds4.randombox_centercard_bg_light);
        list.add(ObjectAnimator.ofFloat(bgLight, View.ALPHA, new float[] { bgLight.getAlpha(), 0.0f }));
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(list);
        animatorSet.addListener(listener);
        return animatorSet;
    }

    /**
     * Returns a sequential pair of RotateTransitions. Flip-in goes 0 to 90, then -90 to 0;
     * flip-out goes 0 to -90, then 90 to 0. The listener sits on the first half only, so its end
     * callback runs between the two halves, and its start callback runs as the flip begins.
     */
    public Transition createFlipTransition(final boolean flipIn, final Transition.TransitionListener listener) {
        final TransitionSet set = new TransitionSet();
        set.setOrdering(1);
        if (flipIn) {
            final Transition transition = new RotateTransition(0.0f, 90.0f);
            transition.addListener(listener);
            set.addTransition(transition);
            set.addTransition(new RotateTransition(-90.0f, 0.0f));
        }
        else {
            final Transition transition = new RotateTransition(0.0f, -90.0f);
            transition.addListener(listener);
            set.addTransition(transition);
            set.addTransition(new RotateTransition(90.0f, 0.0f));
        }
        return set;
    }

    static {
        // Defaults are the non-legacy variants, a 90 degree scatter rotation and a 0.3 scatter
        // scale.
        CardTransitionBuilder.legacyMode = false;
        CardTransitionBuilder.rotationDegrees = 90;
        CardTransitionBuilder.minScale = 0.3f;
    }
}
