/*
 * Animates five cover cards that straighten, rise slightly, then slide down one by one toward the
 * front mail view. Meanwhile four mail views fade in from below, and the two top mail views are
 * squashed and then flipped vertically. A single 3300 ms ValueAnimator drives everything:
 * applyProgress maps its eased fraction, scaled to 0..1.8, onto alpha, translation, rotation and
 * scale of every view. rememberPositions has to run after layout and before playback, because
 * applyProgress and resetCardsPosition read the resting transforms and offsets it stores. setMonth
 * swaps the card image and rewinds, startAnimation plays a sound and runs the animation, and
 * showFinalFrame jumps to the end state.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.daily.resources.DailyDimens;
import app.daily.resources.DailyDrawables;
import app.daily.resources.DailyIds;
import app.daily.resources.DailyStrings;
import audio.MusicManager;

import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import com.rentania.utils.AppContext;

public class MailCardsAnimator
{
    private ValueAnimator animator;
    /**
     * Distance the mail views start below their resting place; zero until rememberPositions sets
     * it.
     */
    private float mailOffset;
    /**
     * Downward travel of every card in the final phase; zero until rememberPositions measures it.
     */
    private float cardsOffset;

    MailCardsAnimator(View rootView)
    {
        this.rootView = rootView;
        mailViewsBack = rootView.findViewById(DailyIds.mail_back);
        mailFront = rootView.findViewById(DailyIds.mail_front);
        mailTopFirst = rootView.findViewById(DailyIds.mail_top_first);
        mailTopSecond = rootView.findViewById(DailyIds.mail_top_second);
        mailViews = new View[]{mailViewsBack, mailFront, mailTopFirst, mailTopSecond};
        findCards();
        createAnimator();
        // Resting vertical scale of the top mail views; the flap phase multiplies by it.
        cardsScale = AppContext.getInstance().getFloat(rootView.getContext(), DailyDimens.daily_cards_scale);
    }

    private final View rootView;
    private final CoverCardView[] cardViews = new CoverCardView[5];

    private final View mailViewsBack;
    private final View mailFront;
    private final View mailTopFirst;
    private final View mailTopSecond;
    private final View[] mailViews;

    private static final int[] monthBigIds = new int[]{
            DailyDrawables.month_big_01,
            DailyDrawables.month_big_02,
            DailyDrawables.month_big_03,
            DailyDrawables.month_big_04,
            DailyDrawables.month_big_05,
            DailyDrawables.month_big_06,
            DailyDrawables.month_big_07,
            DailyDrawables.month_big_08,
            DailyDrawables.month_big_09,
            DailyDrawables.month_big_10,
            DailyDrawables.month_big_11,
            DailyDrawables.month_big_12,
    };
    private float cardsScale;

    private void findCards()
    {
        cardViews[0] = rootView.findViewById(DailyIds.card_0);
        cardViews[1] = rootView.findViewById(DailyIds.card_1);
        cardViews[2] = rootView.findViewById(DailyIds.card_2);
        cardViews[3] = rootView.findViewById(DailyIds.card_3);
        cardViews[4] = rootView.findViewById(DailyIds.card_4);
    }

    private void createAnimator()
    {
        // onAnimatorUpdate reads the eased fraction rather than the animated value, so progress
        // always grows from 0 whatever this float range is.
        animator = ValueAnimator
                .ofFloat(1f, 0f)
                .setDuration(3300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        MailCardsAnimator self = this;
        animator.addUpdateListener(valueAnimator -> self.onAnimatorUpdate(valueAnimator));
    }

    private void onAnimatorUpdate(ValueAnimator valueAnimator)
    {
        // The fraction already includes the accelerate-decelerate easing; multiplying by 1.8 gives
        // the scale that the phase thresholds in applyProgress expect.
        float progress = (float) valueAnimator.getAnimatedFraction();
        progress = 1.8f * progress;
        applyProgress(progress);
    }

    private void setCardTransform(int index, float transX, float transY, float rotation)
    {
        View cardView = cardViews[index];

        if (cardView == null)
            return;

        cardView.setRotation(rotation);
        cardView.setTranslationX(transX);
        cardView.setTranslationY(transY);
    }

    /**
     * Mail views fade in and rise between progress 0.2 and 0.4. At 0.3, for example, alpha is 0.5
     * and each mail view sits half of mailOffset below its resting Y.
     */
    private void applyProgress(float progress)
    {
        float distance = 0.1f;

        float distanceY = -0.1f * cardViews[4].getHeight();

        float alphaProgress = Math.min((progress - 0.2f) * 5, 1);
        alphaProgress = Math.max(alphaProgress, 0);

        View v;
        float defaultY;

        for (int i = 0; i < 4; i++)
        {
            v = mailViews[i];
            v.setAlpha(alphaProgress);
            defaultY = initialMailY[i];
            v.setTranslationY(defaultY + (1 - alphaProgress) * mailOffset);
        }

        // The first top view shrinks from cardsScale to 0 over 1.5 to 1.6. The second then goes
        // from 0 to -cardsScale over 1.6 to 1.7, and the negative scale shows it flipped.
        float topScaleFirst = Math.min((progress - 1.5f) * 10, 1);
        float topScaleSecond = Math.min((progress - 1.6f) * 10, 1);

        topScaleFirst = Math.max(topScaleFirst, 0);
        topScaleSecond = Math.max(topScaleSecond, 0);

        topScaleFirst = cardsScale - topScaleFirst * cardsScale;
        topScaleSecond = -topScaleSecond * cardsScale;

        mailTopFirst.setScaleY(topScaleFirst);
        mailTopSecond.setScaleY(topScaleSecond);

        // Below 0.1 the cards keep their resting transforms.
        if (progress < distance)
        {
            for (int i = 0; i < 5; i++)
            {
                setCardTransform(i, initialCardX[i], initialCardY[i], initialCardRotation[i]);
            }
        } else if (progress < distance * 3)
        {

            // Between 0.1 and 0.3, coef runs 0 to 1 and blends each card from its resting
            // transform to an upright pose at distanceY, a tenth of the last card's height upward.
            float coef = 5 * (progress - distance);
            float rCoef = 1 - coef;

            for (int i = 0; i < 5; i++)
            {
                setCardTransform(i,
                        rCoef * initialCardX[i],
                        initialCardY[i] * rCoef + coef * distanceY,
                        rCoef * initialCardRotation[i]
                );
            }
        } else if (progress < 1.2f)
        {
            for (int i = 0; i < 5; i++)
            {
                // Cards drop by cardsOffset one after another, last card first. Card i moves
                // between 1.0 - 0.1 i and 1.2 - 0.1 i, so card 4 travels over 0.6 to 0.8 and card
                // 0 over 1.0 to 1.2.
                float offsetPercent = Math.min(Math.max((progress - 0.5f - (5 - i) * (0.1f)) * 5, 0), 1);
                setCardTransform(i,
                        0,
                        distanceY + cardsOffset * offsetPercent,
                        0);
            }
        } else
        {
            // From 1.2 on, every card holds its final position.
            for (int i = 0; i < 5; i++)
                setCardTransform(i, 0, distanceY + cardsOffset, 0);
        }
    }

    void setCardsVisibility(int visible)
    {
        for (View v : cardViews)
        {
            if (v == null)
            {
                continue;
            }

            v.setVisibility(visible);
        }
    }

    void showFinalFrame()
    {
        // Seeking to the full duration runs the update listener at the last frame, so the end
        // state shows without playing.
        animator.setCurrentPlayTime(3300);
    }

    public CoverCardView[] getCards()
    {
        return cardViews;
    }

    void setMonth(String monthStr)
    {
        // monthStr is a 1-based month number, so "3" or "03" selects month_big_03. Values outside
        // 1 to 12 or non-numeric text throw.
        int monthToSet = monthBigIds[Integer.parseInt(monthStr) - 1];
        for (View card : cardViews)
        {
            if (card == null)
            {
                continue;
            }
            ((CoverCardView) card).setImageResource(monthToSet);
        }

        // Cancelling and seeking to zero puts the scene back at its start state for the new month.
        animator.cancel();
        animator.setCurrentPlayTime(0);
    }

    /**
     * These are static, so every instance shares them and the latest rememberPositions call
     * decides them; until it runs they are all zero.
     */
    private static final float[] initialCardX = new float[5];
    private static final float[] initialCardY = new float[5];
    private static final float[] initialMailX = new float[4];
    private static final float[] initialMailY = new float[4];
    private static final float[] initialCardRotation = new float[5];

    /**
     * Must run after layout, since it reads heights and Y positions. fullHd chooses which
     * dimension resource adds extra drop. cardsOffset ends as the gap from card 0 down to the
     * front mail view plus that dimension.
     */
    void rememberPositions(boolean fullHd)
    {
        int layoutId = fullHd ? DailyDimens.daily_cards_animation_trans : DailyDimens.daily_cards_animation_trans_panel;
        mailOffset = mailViewsBack.getHeight() + mailTopFirst.getHeight();
        cardsOffset = rootView.getResources().getDimensionPixelSize(layoutId);
        cardsOffset = -cardViews[0].getY() + mailFront.getY() + cardsOffset;

        for (int i = 0; i < 5; i++)
        {
            View view = cardViews[i];

            if (view == null)
            {
                continue;
            }

            initialCardX[i] = view.getTranslationX();
            initialCardY[i] = view.getTranslationY();
            initialCardRotation[i] = view.getRotation();
        }

        for (int i = 0; i < 4; i++)
        {
            initialMailX[i] = mailViews[i].getTranslationX();
            initialMailY[i] = mailViews[i].getTranslationY();
        }
    }

    void startAnimation()
    {
        MusicManager.getInstance().playSound(DailyStrings.daily_buy_new_pack);
        this.animator.start();
    }

    /**
     * Restores the saved transforms, then replaces the animator with a new one whose update
     * listener is attached again, rewound to the start.
     */
    public void resetCardsPosition()
    {

        for (int i = 0; i < cardViews.length; i++)
        {
            View v = cardViews[i];
            v.setTranslationX(initialCardX[i]);
            v.setTranslationY(initialCardY[i]);
            v.setRotation(initialCardRotation[i]);
        }

        for (int i = 0; i < mailViews.length; i++)
        {
            View v = mailViews[i];
            v.setTranslationX(initialMailX[i]);
            v.setTranslationY(initialMailY[i]);
        }

        animator.cancel();
        createAnimator();
        animator.setCurrentPlayTime(0);
    }
}
