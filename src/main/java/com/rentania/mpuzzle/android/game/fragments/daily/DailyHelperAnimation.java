/*
 * Plays the envelope-opening and card-reveal sequence of the daily screen. A single ValueAnimator
 * drives it, and each frame its animated fraction, scaled to 0–1.1 on tablets or 0–1.8 on phones,
 * goes to a per-device method that poses the envelope parts and cards. Those poses are offsets
 * from base translations and rotations that setupCardsTranslation stores in static arrays, so it
 * must run after layout and before the animation. setMonthImage picks the card image and rewinds
 * to the first frame, and startAnimation plays a sound and runs the sequence.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.utils.device.DeviceType;

public class DailyHelperAnimation {
    private static final int[] MONTH_RES = {
            R.drawable.month_big_01,
            R.drawable.month_big_02,
            R.drawable.month_big_03,
            R.drawable.month_big_04,
            R.drawable.month_big_05,
            R.drawable.month_big_06,
            R.drawable.month_big_07,
            R.drawable.month_big_08,
            R.drawable.month_big_09,
            R.drawable.month_big_10,
            R.drawable.month_big_11,
            R.drawable.month_big_12, };

    /**
     * Evaluated once at class load; it fixes the card count, the duration and the per-frame method
     * for the whole process.
     */
    private static final boolean IS_TABLET = DeviceType.isTablet();

    static final int COVER_ANIMATION_DURATION = IS_TABLET ? 2000 : 3300;

    private static final int PCS = IS_TABLET ? 3 : 5;
    /**
     * Static, so every instance shares these arrays. Indices 0 to PCS-1 hold each card's base
     * translation, and PCS to PCS+3 hold those of the back, front and two top envelope parts, in
     * mCoverParts order.
     */
    private static final float[] X_TRANS = new float[PCS + 4];
    private static final float[] Y_TRANS = new float[PCS + 4];
    private static final float[] ROTATE = new float[PCS];
    private static final float TABLET_COVER_ANIMATION_RANGE_X = 0.03f;
    private static final float TABLET_COVER_ANIMATION_TOP_RANGE = 0.26f;
    private static final float TABLET_COVER_ANIMATION_BOTTOM_RANGE = 0.2f;

    private final CoverCardView[] mCards = new CoverCardView[PCS];
    private final View mFragmentView;
    private float mCardsTranslation;
    private final View[] mCoverParts;
    private float mCardScale;
    private float mCoverTranslation;

    private final View mCoverBack;
    private final View mCoverTop1;
    private final View mCoverTop2;
    private final ValueAnimator mCoverAnimator;


    DailyHelperAnimation(View fragmentView) {
        // The values run from 1 to 0, but the listeners read getAnimatedFraction, which still
        // grows from 0 to 1.
        mCoverAnimator = ValueAnimator.ofFloat(1, 0)
                .setDuration(COVER_ANIMATION_DURATION);
        Resources resources = fragmentView.getResources();
        mFragmentView = fragmentView;
        mCoverBack = fragmentView.findViewById(R.id.mail_back);
        View coverFront = fragmentView.findViewById(R.id.mail_front);
        mCoverTop1 = fragmentView.findViewById(R.id.mail_top_first);
        mCoverTop2 = fragmentView.findViewById(R.id.mail_top_second);
        mCoverParts = new View[]{mCoverBack, coverFront, mCoverTop1, mCoverTop2};
        mCards[0] = (CoverCardView) mFragmentView.findViewById(R.id.card_0);
        mCards[1] = (CoverCardView) mFragmentView.findViewById(R.id.card_1);
        mCards[2] = (CoverCardView) mFragmentView.findViewById(R.id.card_2);
        mCoverAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        if (IS_TABLET) {
            // The factor stretches the fraction, so tablet frames see 0 to 1.1 and phone frames,
            // below, see 0 to 1.8.
            mCoverAnimator.addUpdateListener(valueAnimator -> setTabletAnimationValue(valueAnimator.getAnimatedFraction() * 1.1f));
        } else {
            mCards[3] = (CoverCardView) mFragmentView.findViewById(R.id.card_3);
            mCards[4] = (CoverCardView) mFragmentView.findViewById(R.id.card_4);
            mCoverAnimator.addUpdateListener(valueAnimator -> setPhoneAnimationValue(valueAnimator.getAnimatedFraction() * 1.8f));
            TypedValue outValue = new TypedValue();
            resources.getValue(R.dimen.daily_cards_scale, outValue, true);
            mCardScale = outValue.getFloat();
        }
    }

    private void setTabletAnimationValue(float value) {
        int height = mCards[0].getHeight();
        // progress reaches 1 at value 0.2, and until then the envelope parts unrotate from -3.65
        // degrees and rise. Example with card height 500 at progress 1: the top parts move up 130
        // and right 15, and the back and front move up 100.
        float progress = Math.min(value * 5.0f, 1f);
        float inv = 1 - progress;
        for (int i = 0; i < 4; i++) {
            View coverPart = mCoverParts[i];
            coverPart.setRotation(-3.65f * inv);
            if (i >= 2) {
                coverPart.setTranslationX(X_TRANS[PCS + i] + height * progress * TABLET_COVER_ANIMATION_RANGE_X);
            }
            coverPart.setTranslationY(Y_TRANS[PCS + i] - (height * progress) * ((i >= 2) ? TABLET_COVER_ANIMATION_TOP_RANGE : TABLET_COVER_ANIMATION_BOTTOM_RANGE));
        }

        // Below 0.2 mCoverTop1 shows at full height, mCoverTop2 is collapsed, and the cards ride
        // with the envelope, keeping their own tilt minus the envelope's remaining tilt.
        if (value < TABLET_COVER_ANIMATION_BOTTOM_RANGE) {
            mCoverTop1.setScaleY(1f);
            mCoverTop2.setScaleY(0f);
            for (int i = 0; i < PCS; ++i) {
                setCardParam(i, X_TRANS[i] + height * progress * TABLET_COVER_ANIMATION_RANGE_X, Y_TRANS[i] - (height * progress) * TABLET_COVER_ANIMATION_BOTTOM_RANGE,
                        ROTATE[i] - inv * 3.65f);
            }
        } else if (value < 0.4) {
            // Remaps 0.2–0.4 onto 0–1: at 0.3 each card is halfway from its own base to card 1's
            // base, with its rotation halved.
            value = (value - TABLET_COVER_ANIMATION_BOTTOM_RANGE) * 5;
            inv = 1 - value;
            for (int i = 0; i < PCS; ++i) {
                //card 1 is center + 0 is left
                setCardParam(i, X_TRANS[i] * inv + X_TRANS[1] * value + height * TABLET_COVER_ANIMATION_RANGE_X,
                        Y_TRANS[i] * inv + Y_TRANS[1] * value - height * TABLET_COVER_ANIMATION_BOTTOM_RANGE, ROTATE[i] * inv);
            }
        } else if (value < 0.9) {
            for (int i = 0; i < PCS; ++i) {
                // Staggered rise: card i starts at 0.4 + (PCS - i) × 0.1 and finishes 0.2 later.
                // With 3 cards, card 2 moves over 0.5–0.7 and card 0 over 0.7–0.9, each rising by
                // mCardsTranslation.
                float offset = value - 0.4f - (PCS - i) * 0.1f;
                offset *= 5;
                offset = Math.max(offset, 0);
                offset = Math.min(offset, 1f);
                setCardParam(i, X_TRANS[1] * offset + height * TABLET_COVER_ANIMATION_RANGE_X, Y_TRANS[1] - mCardsTranslation * offset, 0);
            }
        } else if (value < 1f) {
            // Between 0.9 and 1.0 the first top part shrinks vertically, for example to scale 0.5
            // at 0.95.
            mCoverTop1.setScaleY(1f - (value - 0.9f) * 10);
            for (int i = 0; i < PCS; ++i) {
                setCardParam(i, X_TRANS[1] + height * TABLET_COVER_ANIMATION_RANGE_X, Y_TRANS[1] - mCardsTranslation, 0);
            }
        } else {
            mCoverTop1.setScaleY(0);
            // From 1.0 to 1.1 the second top part grows to scale -1, which mirrors it vertically;
            // at 1.05 its scale is -0.5.
            mCoverTop2.setScaleY((value - 1) * -10);
            for (int i = 0; i < PCS; ++i) {
                setCardParam(i, X_TRANS[1] + height * TABLET_COVER_ANIMATION_RANGE_X, Y_TRANS[1] - mCardsTranslation, 0);
            }

        }

    }

    private void setPhoneAnimationValue(float value) {
        // A negative offset of a tenth of the last card's height, used as the lift at which the
        // cards settle.
        float height = mCards[PCS - 1].getHeight() * -0.1f;
        float coverFadeValue = 0.2f;
        // coverFade is 0 up to 0.2 and 1 from 0.4. At 0.3 the envelope parts are half opaque and
        // halfway back from mCoverTranslation below their base.
        float coverFade = (value - coverFadeValue) * 5;
        coverFade = Math.min(coverFade, 1);
        coverFade = Math.max(coverFade, 0);
        for (int i = 0; i < 4; i++) {
            View coverPart = mCoverParts[i];
            coverPart.setAlpha(coverFade);
            coverPart.setTranslationY(Y_TRANS[PCS + i] + mCoverTranslation * (1 - coverFade));
        }
        // The first top part collapses between 1.5 and 1.6, then the second grows mirrored between
        // 1.6 and 1.7, both scaled by mCardScale.
        float a = Math.min((value - 1.5f) * 10, 1f);
        a = Math.max(a, 0f);
        mCoverTop1.setScaleY((1 - a) * mCardScale);
        a = Math.min((value - 1.6f) * 10, 1f);
        a = Math.max(a, 0f);
        mCoverTop2.setScaleY(-a * mCardScale);
        if (value < 0.1f) {
            for (int i = 0; i < PCS; ++i) {
                setCardParam(i, X_TRANS[i], Y_TRANS[i], ROTATE[i]);
            }
        } else if (value < 0.3f) {
            // Remaps 0.1–0.3 onto 0–1: the cards slide from their base pose to x 0, the lifted y
            // and no rotation.
            value = (value - 0.1f) * 5;
            float inv = 1 - value;
            for (int i = 0; i < PCS; ++i) {
                setCardParam(i, X_TRANS[i] * inv, Y_TRANS[i] * inv + value * height, ROTATE[i] * inv);
            }
        } else if (value < 0.5) {
            // cards keep their current position
        } else if (value < 1.2f) {
            for (int i = 0; i < PCS; ++i) {
                // Same stagger as on tablets, over five cards: card 4 rises during 0.6–0.8 and
                // card 0 during 1.0–1.2.
                float cardFade = value - .5f - (PCS - i) * 0.1f;
                cardFade *= 5;
                cardFade = Math.max(cardFade, 0);
                cardFade = Math.min(cardFade, 1);
                setCardParam(i, 0f, mCardsTranslation * cardFade + height, 0);
            }
        } else {
            for (int i = 0; i < PCS; ++i) {
                setCardParam(i, 0f, mCardsTranslation + height, 0);
            }
        }

    }

    private void setCardParam(int i, float xTrans, float yTrans, float rotation) {
        CoverCardView view = mCards[i];
        // Skips a slot where findViewById found no card view.
        if (view == null) {
            return;
        }
        view.setRotation(rotation);
        view.setTranslationX(xTrans);
        view.setTranslationY(yTrans);
    }

    void setupCardsTranslation(boolean isPanelShowed) {
        // Heights are 0 before layout, so this call needs views that have been laid out.
        mCoverTranslation = mCoverBack.getHeight() + mCoverTop1.getHeight();
        mCardsTranslation = mFragmentView.getResources().getDimension(R.dimen.daily_cards_animation_trans);

        if (!IS_TABLET) {
            // On phones the cards are centred vertically when the panel is shown and
            // bottom-aligned otherwise.
            int aligment = isPanelShowed ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_BOTTOM;
            for (CoverCardView view : mCards) {
                if (view == null) {
                    continue;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.addRule(aligment);
            }
            if (isPanelShowed) {
                // Adds half the free vertical space, using integer division: a fragment of 1000 px
                // and a card of 400 px add 300.
                mCardsTranslation += ((mFragmentView.getHeight() - mCards[0].getHeight()) / 2);
            }
        }

        for (int i = 0; i < PCS; ++i) {
            CoverCardView view = mCards[i];
            if (view == null) {
                continue;
            }
            // The current pose becomes the base that every frame is computed from, so the views
            // must be at rest when this runs.
            X_TRANS[i] = view.getTranslationX();
            Y_TRANS[i] = view.getTranslationY();
            ROTATE[i] = view.getRotation();
        }
        for (int i = 0; i < 4; ++i) {
            X_TRANS[PCS + i] = mCoverParts[i].getTranslationX();
            Y_TRANS[PCS + i] = mCoverParts[i].getTranslationY();
        }
    }

    void setMonthImage(String imageId) {
        // imageId is a 1-based month number, so "3" selects MONTH_RES[2]. A non-numeric id throws
        // NumberFormatException, and one outside 1–12 throws ArrayIndexOutOfBoundsException.
        int monthId = Integer.parseInt(imageId);
        int imgRes = MONTH_RES[monthId - 1];
        for (CoverCardView view : mCards) {
            if (view == null) {
                continue;
            }
            view.setImageResource(imgRes);
        }
        mCoverAnimator.cancel();
        // Cancels any run and jumps to play time 0, which poses everything at the first frame.
        mCoverAnimator.setCurrentPlayTime(0);
    }

    void setCardsVisibility(int visibility) {
        for (CoverCardView view : mCards) {
            if (view == null) {
                continue;
            }
            view.setVisibility(visibility);
        }
    }

    void startAnimation() {
        MusicManager.playSound(R.raw.daily_buy_new_pack);
        mCoverAnimator.start();
    }

    void setEndAnimation() {
        // Jumps straight to the last frame: fraction 1, which gives value 1.1 on tablets and 1.8
        // on phones.
        mCoverAnimator.setCurrentPlayTime(COVER_ANIMATION_DURATION);
    }

    public CoverCardView[] getCards() {
        return mCards;
    }
}
