/*
 * Drives the daily pack opening animation: envelope views fade and rise into place, five cover
 * cards leave the envelope, slide down one after another, and the two envelope flaps flip. A
 * single ValueAnimator feeds a progress value from 0 to 1.8 into applyProgress, which sets the
 * pose of every view for that moment. captureStartPositions must run after layout and before any
 * playback, because every pose is built from the translations, rotations, sizes and offsets it
 * records. reset and setMonth rewind to progress 0, skipToEnd jumps to the final pose, and
 * startAnimation plays the sound and runs the timeline.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import com.jaldavo.sdk.internal.AppContextHolder;
import com.jaldavo.sdk.internal.DailyResourceIds;
import com.jaldavo.sdk.internal.DimenIds6;
import com.jaldavo.sdk.internal.DrawableIds6;
import com.jaldavo.sdk.internal.IdResIds;
import audio.MusicManager;

public class DailyCardsAnimator {
    /**
     * Indexed 0 to 11, so setMonth maps the string "1" to index 0 and "12" to index 11.
     */
    private static final int[] monthImageIds = new int[]{
            DrawableIds6.month_big_01,
            DrawableIds6.month_big_02,
            DrawableIds6.month_big_03,
            DrawableIds6.month_big_04,
            DrawableIds6.month_big_05,
            DrawableIds6.month_big_06,
            DrawableIds6.month_big_07,
            DrawableIds6.month_big_08,
            DrawableIds6.month_big_09,
            DrawableIds6.month_big_10,
            DrawableIds6.month_big_11,
            DrawableIds6.month_big_12
    };
    private final View rootView;
    private final CoverCardView[] cardViews = new CoverCardView[5];
    private final View[] mailViews;
    private final View mailBack;
    private final View mailFront;
    private final View mailTopFirst;
    private final View mailTopSecond;
    private ValueAnimator animator;
    /**
     * These start-pose arrays are static, so the values captured by one instance are seen by every
     * instance of the animator.
     */
    private static final float[] cardStartX = new float[5];
    private static final float[] cardStartY = new float[5];
    private static final float[] mailStartX = new float[4];
    private static final float[] mailStartY = new float[4];
    private static final float[] cardStartRotation = new float[5];
    /**
     * Distance the envelopes sit below their resting place when fully transparent; it is the
     * height of the envelope back plus the first flap.
     */
    private float mailOffset;
    /**
     * Total downward travel of the cards: the gap from the first card to the envelope front plus a
     * dimension chosen by screen mode.
     */
    private float slideDistance;
    /**
     * Also the full vertical scale of the envelope flaps, so a flap at rest has scaleY equal to
     * this value, not 1.
     */
    private float cardsScale;

    DailyCardsAnimator(View rootView) {
        this.rootView = rootView;
        this.mailBack = rootView.findViewById(IdResIds.mail_back);
        this.mailFront = rootView.findViewById(IdResIds.mail_front);
        this.mailTopFirst = rootView.findViewById(IdResIds.mail_top_first);
        this.mailTopSecond = rootView.findViewById(IdResIds.mail_top_second);
        this.mailViews = new View[]{mailBack, mailFront, mailTopFirst, mailTopSecond};

        findCardViews();
        createAnimator();

        cardsScale = AppContextHolder.getInstance().getFloatDimen(rootView.getContext(), DimenIds6.daily_cards_scale);
    }

    private void findCardViews() {
        cardViews[0] = rootView.findViewById(IdResIds.card_0);
        cardViews[1] = rootView.findViewById(IdResIds.card_1);
        cardViews[2] = rootView.findViewById(IdResIds.card_2);
        cardViews[3] = rootView.findViewById(IdResIds.card_3);
        cardViews[4] = rootView.findViewById(IdResIds.card_4);
    }

    private void createAnimator() {
        // The 3300 ms duration must match skipToEnd. The 1-to-0 values are never read, because the
        // update listener uses the animated fraction, which runs from 0 to 1 through the
        // interpolator.
        animator = ValueAnimator.ofFloat(1f, 0f).setDuration(3300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> onAnimationUpdate(animation));
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        // Stretches the fraction to 0..1.8, the timeline that applyProgress splits into phases:
        // cards leave the envelope at 0.1 to 0.3, envelopes fade in at 0.2 to 0.4, cards slide
        // from 0.6 to 1.2, and the flaps flip from 1.5 to 1.7.
        float progress = animation.getAnimatedFraction() * 1.8f;
        applyProgress(progress);
    }

    private void setCardTransform(int index, float x, float y, float rotation) {
        View view = cardViews[index];
        // Missing cards are skipped, so a layout with fewer card views still animates the rest.
        if (view == null) return;

        view.setRotation(rotation);
        view.setTranslationX(x);
        view.setTranslationY(y);
    }

    private void applyProgress(float progress) {
        // Cards rise by 10% of the last card's height as they leave the envelope; for a 200 px
        // card dx is -20.
        float dx = cardViews[4].getHeight() * (-0.1f);
        // Maps 0.2..0.4 to 0..1 and clamps it; at progress 0.3, (0.3 - 0.2) * 5 = 0.5, so
        // envelopes are half opaque.
        float visibilityProgress = Math.max(Math.min((progress - 0.2f) * 5, 1), 0);

        //конверты
        //прозрачность конвертов
        for (int i = 0; i < 4; i++) {
            View view = mailViews[i];
            view.setAlpha(visibilityProgress);

            float y = mailStartY[i];
            // Envelopes start mailOffset below their captured place and reach it exactly when they
            // become fully visible.
            y += mailOffset * (1 - visibilityProgress);
            view.setTranslationY(y);
        }

        float cardsVerticalStart = 0;
        //открывание конвертов
        float topScaleFirst = Math.max(Math.min((progress - 1.5f) * 10, 1), 0);
        float topScaleSecond = Math.max(Math.min((progress - 1.6f) * 10, 1), 0);

        mailTopFirst.setScaleY((1f - topScaleFirst) * cardsScale);
        // The negative scale mirrors the second flap, so it grows from 0 to -cardsScale as the
        // first flap shrinks to 0.
        mailTopSecond.setScaleY(-topScaleSecond * cardsScale);

        // Before 0.1 the cards hold their captured pose, so rewinding to 0 restores the layout
        // exactly.
        if (progress < 0.1f) {
            for (int i = 0; i < 5; i++) {
                setCardTransform(i, cardStartX[i], cardStartY[i], cardStartRotation[i]);
            }
        } else if (progress < 0.3f) {
            //вылезаение карт из конверта
            float param = (progress - 0.1f) * 5;
            for (int i = 0; i < 5; i++) {
                setCardTransform(i, cardStartX[i] * (1 - param),
                        cardStartY[i] * (1 - param) + param * dx,
                        cardStartRotation[i] * (1 - param));
            }

        } else if (progress < 1.2f) {
            //спуск карт вниз
            for (int i = 0; i < 5; i++) {
                // Cards slide in reverse order, each over 0.2 of progress: card 4 moves over
                // 0.6..0.8 and card 0 over 1.0..1.2. At progress 0.9, card 2 gets (0.9 - 0.5 -
                // 0.3) * 5 = 0.5 and is halfway down.
                float childParam = Math.min(Math.max((progress - 0.5f - (5 - i) * 0.1f) * 5, 0), 1);
                float y = slideDistance * childParam + dx;
                setCardTransform(i, cardsVerticalStart, y, 0);
            }
        } else {
            // After 1.2 every card is held at the bottom of its slide, which is the pose skipToEnd
            // shows.
            for (int i = 0; i < 5; i++) {
                setCardTransform(i, cardsVerticalStart, slideDistance + dx, 0);
            }
        }
    }

    public void reset() {
        for (int i = 0; i < cardViews.length; i++) {
            View view = cardViews[i];
            view.setTranslationX(cardStartX[i]);
            view.setTranslationY(cardStartY[i]);
            view.setRotation(cardStartRotation[i]);
        }

        for (int i = 0; i < mailViews.length; i++) {
            View view = mailViews[i];
            view.setTranslationX(mailStartX[i]);
            view.setTranslationY(mailStartY[i]);
        }

        // The animator is rebuilt after cancel and then seeked to time 0, which applies progress
        // 0: envelopes turn transparent and cards take their start pose.
        animator.cancel();
        createAnimator();
        animator.setCurrentPlayTime(0);
    }

    void setCardsVisibility(int visibility) {
        for (View v : cardViews) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    void skipToEnd() {
        // Seeking to the full duration gives fraction 1, that is progress 1.8, the final pose,
        // without playing the sound.
        animator.setCurrentPlayTime(3300);
    }

    void setMonth(String string) {
        // The string must hold an integer from 1 to 12; any other value makes parseInt or the
        // array lookup throw.
        int month = Integer.parseInt(string);
        int imageId = monthImageIds[month - 1];

        for (CoverCardView v : cardViews) {
            if (v != null) {
                v.setImageResource(imageId);
            }
        }
        // Rewinds to progress 0 so the new month's cards begin hidden inside the envelope.
        animator.cancel();
        animator.setCurrentPlayTime(0);
    }

    void captureStartPositions(boolean isFullscreen) {
        // Reads measured heights and positions, so it gives zeros if called before the views are
        // laid out.
        mailOffset = mailBack.getHeight() + mailTopFirst.getHeight();
        slideDistance = rootView.getResources().getDimensionPixelSize(
                isFullscreen ? DimenIds6.daily_cards_animation_trans : DimenIds6.daily_cards_animation_trans_panel);
        // getY includes translation, so the distance is measured from the positions the views have
        // at the moment of capture.
        slideDistance = mailFront.getY() - cardViews[0].getY() + slideDistance;

        for (int i = 0; i < 5; i++) {
            View v = cardViews[i];
            if (v != null) {
                cardStartX[i] = v.getTranslationX();
                cardStartY[i] = v.getTranslationY();
                cardStartRotation[i] = v.getRotation();
            }
        }
        for (int i = 0; i < mailViews.length; i++) {
            mailStartX[i] = mailViews[i].getTranslationX();
            mailStartY[i] = mailViews[i].getTranslationY();
        }
    }

    void startAnimation() {
        // The sound starts together with the animation and is not tied to its end or to
        // cancellation.
        MusicManager.getInstance().playSound(DailyResourceIds.daily_buy_new_pack);
        animator.start();
    }
}
