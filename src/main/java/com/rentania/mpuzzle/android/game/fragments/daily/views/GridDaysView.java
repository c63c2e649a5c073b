/*
 * Draws one day's entry in a daily grid as two overlapping cards, a bottom one and a top one. Each
 * card holds a picture, a mask overlay, a frame and a thin progress bar, and the top card also
 * holds the two text labels. Nothing is built in the constructor: the first onSizeChanged with a
 * positive height sizes everything from that height and builds both cards, so setFrameBitmap must
 * come before then for the frames to show. setData then maps a DayIconModel onto the cards,
 * choosing per state which bar, mask and label shows and which picture slot gets which image, and
 * it swaps the cards' roles when the model is marked reversed.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyIconProvider;
import com.rentania.mpuzzle.android.game.fragments.daily.models.DayIconModel;

import java.util.Arrays;

public class GridDaysView extends FrameLayout {
    /**
     * Card indices double as array slots: card i puts its picture in mImages[i], its mask in
     * mImages[i + 2] and its bar in mAsssembleProgressBars[i].
     */
    public static final int TOP_CARD = 1;
    public static final int BOTTOM_CARD = 0;
    /**
     * Slots in mImages of the mask overlay on the top card (3) and on the bottom card (2).
     */
    private static final int TOP_CARD_MASK = 3;
    private static final int BOTTOM_CARD_MASK = 2;

    /**
     * Offsets in units of mHeight: entries 2 and 3 are the horizontal shifts picked in setData,
     * and entries 4 and 5 are the vertical shifts read in addCardTo.
     */
    private static final float[] PARAMS = {-4.5f, 4.5f, 0.1f, -.1f, 0, 0};
    private static final float CONTENT_WIDTH = .94f;
    private static final float CONTENT_HEIGHT = .81f;
    private static final int DEFAULT_TEXT_COLOR = -0xcd7f5c;
    /**
     * mHeight is the view height times this factor, and every size below scales from mHeight; for
     * example h = 200 gives mHeight = 127.125.
     */
    private static final float SCALE_BASE = .635625f;

    private RelativeLayout.LayoutParams mBottomTextParam;
    private RelativeLayout.LayoutParams mContentParams;
    /**
     * Stays null until onSizeChanged builds the cards, and the methods test it to tell whether
     * building has happened.
     */
    private ShadowRelativeLayout[] mCards;
    private float mHeight;
    private Context mActivity;

    /**
     * Only slots 1 (title) and 3 (content) are filled, both by the top card.
     */
    private final TextView[] mLabels;
    public final ImageView[] mImages = new ImageView[5];
    private FixedProgressBar[] mAsssembleProgressBars = new FixedProgressBar[2];
    /**
     * The clipped fill layer of each card's progress bar, by card index.
     */
    private ClipDrawable[] drawables = new ClipDrawable[2];

    private Bitmap mFrameBitmap;

    public GridDaysView(Context context) {
        super(context);
        mActivity = context;
        mLabels = new TextView[4];
    }

    /**
     * Children are added in drawing order, so the picture is at the back, then the mask, the
     * frame, the labels and the bar on top.
     */
    void addCardTo(int index) {
        ShadowRelativeLayout card;
        mCards[index] = card = new ShadowRelativeLayout(mActivity);
        ImageView img = attachImageView(index, index);
        // The black background fills the content area while the picture slot has no image.
        img.setBackgroundColor(Color.BLACK);
        attachImageView(index, index + 2);

        ImageView border = new ImageView(mActivity);
        // The frame bitmap is read only here, so a later setFrameBitmap does not reach frames that
        // already exist.
        border.setImageBitmap(mFrameBitmap);
        card.addView(border);
        if (index == TOP_CARD) {
            // The title goes into mLabels[1] at the bottom right of the card, and the content goes
            // into mLabels[3], centred over the picture area.
            attachTextView(index, index, mBottomTextParam, Gravity.CENTER_VERTICAL | Gravity.RIGHT, .243f);
            attachTextView(index, index + 2, mContentParams, Gravity.CENTER, .295f);
        }
        addProgress(card, index);
        // With two cards this reads PARAMS[4] or PARAMS[5], and both are 0.
        card.setTranslationY(PARAMS[index + mCards.length * 2] * mHeight);
        // With mHeight = 127.125 each card is 152 px wide and 172 px tall, centred in this view.
        addView(card, new FrameLayout.LayoutParams((int) (mHeight * 1.2f),
                (int) (1.134 * mHeight * 1.2f), Gravity.CENTER));
    }

    private void addProgress(ShadowRelativeLayout view, int index) {
        // The bar is 0.6 × mHeight wide and 0.08 × mHeight tall, and it sits 0.8 × mHeight below
        // the card top, centred horizontally.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (mHeight * .6f),
                (int) (mHeight * .08f));
        params.topMargin = (int) (mHeight * .8f);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mAsssembleProgressBars[index] = new FixedProgressBar(mActivity, null,
                android.R.attr.progressBarStyleHorizontal);
        final Drawable[] drawables1 = new Drawable[2];
        // The background layer's padding insets the fill layer by 0.02 × mHeight on each side,
        // because LayerDrawable nests later layers inside earlier layers' padding.
        drawables1[0] = getRonudRectDrawable(mHeight * .04f, (int) (mHeight * .02f), 0xFFD7B15E);
        drawables1[1] = drawables[index] = new ClipDrawable(getRonudRectDrawable(mHeight * .02f, 0, 0xFFFFD101), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable drawable = new LayerDrawable(drawables1);
        // These ids let ProgressBar find the background and progress layers inside the
        // LayerDrawable.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);
        mAsssembleProgressBars[index].setProgressDrawable(drawable);
        // A maximum of 100 pairs with FixedProgressBar's level scaling, so a progress of 100 maps
        // to the full drawable level of 10000.
        mAsssembleProgressBars[index].setMax(100);
        view.addView(mAsssembleProgressBars[index], params);
    }

    private ShapeDrawable getRonudRectDrawable(float rad, int padding, int color) {
        // All eight values are corner radii, so all four corners are rounded equally, and the
        // shape has no inner cut-out.
        final float[] floats = new float[8];
        Arrays.fill(floats, rad);
        ShapeDrawable dr = new ShapeDrawable(new RoundRectShape(floats, null, null));
        dr.setPadding(padding, padding, padding, padding);
        dr.getPaint().setColor(color);
        return dr;
    }

    /**
     * isActive gates every load of mFreeUri and isSecondActive gates every load of mBonusUri, in
     * every state. The method does nothing before the cards are built.
     */
    public void setData(DayIconModel data, boolean isActive, boolean isSecondActive) {
        if (mCards == null) return;

        // INVISIBLE hides the bottom card but keeps its place in the layout.
        mCards[BOTTOM_CARD].setVisibility(data.mHasExtra ? View.VISIBLE : View.INVISIBLE);

        final boolean isReverseState = data.mIsRecyclerReverted;
        int bottomCardIndex = 0;
        final int cardsCount = mCards.length;
        // The two cards always take opposite shifts. Unreversed, the bottom card shifts by
        // PARAMS[2] and the top by PARAMS[3]; reversed, they swap. With mHeight = 127.125 that is
        // +12.7 px and -12.7 px.
        mCards[BOTTOM_CARD].setTranslationX(PARAMS[cardsCount + (isReverseState ? 1 : bottomCardIndex)] * mHeight);
        mCards[TOP_CARD].setTranslationX(PARAMS[cardsCount + (!isReverseState ? 1 : bottomCardIndex)] * mHeight);
        // The cards fan out by ±5 degrees only when there is an extra and it has a bonus image;
        // otherwise both stand upright.
        if (data.mHasExtra && data.mBonusUri != null) {
            mCards[BOTTOM_CARD].setRotation(isReverseState ? -5f : 5f);
            mCards[TOP_CARD].setRotation(!isReverseState ? -5f : 5f);
        } else {
            mCards[BOTTOM_CARD].setRotation(0);
            mCards[TOP_CARD].setRotation(0);
        }

        int topCard = TOP_CARD;
        switch (data.mState) {
            // State 0 hides both bars and both masks, puts the day string in the content label and
            // clears the title.
            case 0:
                setProgress(-1, -1);
                setMask(0, 0);
                updateTexts(data.mDayString, null);
                break;
            case 1:
                // The free progress goes to the bottom card's bar when reversed and to the top
                // card's bar otherwise, and the other bar is hidden.
                setProgress(isReverseState ? -1 : data.mFreeProgress, isReverseState ? data.mFreeProgress : -1);
                if (isActive)
                    DailyIconProvider.loadImage(mImages[isReverseState ? bottomCardIndex : topCard], data.mFreeUri, false);
                updateTexts(null, data.mDayString);
                if (isReverseState) {
                    setMask(R.drawable.daily_bonus_disabled, R.drawable.daily_mask);
                } else {
                    setMask(R.drawable.daily_mask, R.drawable.daily_bonus_disabled);
                }
                break;
            case 2:
                if (isReverseState) {
                    setProgress(data.mBonusProgress, data.mFreeProgress);
                    if (isSecondActive)
                        DailyIconProvider.loadImage(mImages[topCard], data.mBonusUri, false);
                } else {
                    setProgress(data.mFreeProgress, data.mBonusProgress);
                    if (isActive)
                        DailyIconProvider.loadImage(mImages[topCard], data.mFreeUri, false);
                }

                setMask(R.drawable.daily_mask, R.drawable.daily_mask);
                updateTexts(null, data.mDayString);
                break;
            case 3:
                if (isReverseState) {
                    setProgress(-1, data.mFreeProgress);
                    setMask(R.drawable.daily_bonus_enabled, 0);
                    if (isActive)
                        DailyIconProvider.loadImage(mImages[bottomCardIndex], data.mFreeUri, false);
                } else {
                    setProgress(data.mFreeProgress, -1);
                    setMask(0, R.drawable.daily_bonus_enabled);
                    if (isActive)
                        DailyIconProvider.loadImage(mImages[topCard], data.mFreeUri, false);
                }
                updateTexts(null, data.mDayString);
                break;
            case 4:
                if (isReverseState) {
                    setProgress(-1, data.mFreeProgress);
                    setMask(R.drawable.daily_mask, 0);
                    if (isSecondActive)
                        DailyIconProvider.loadImage(mImages[topCard], data.mBonusUri, false);
                    if (isActive)
                        DailyIconProvider.loadImage(mImages[bottomCardIndex], data.mFreeUri, false);
                } else {
                    setProgress(data.mFreeProgress, -1);
                    setMask(0, R.drawable.daily_mask);
                    if (isActive)
                        DailyIconProvider.loadImage(mImages[topCard], data.mFreeUri, false);
                    if (isSecondActive)
                        DailyIconProvider.loadImage(mImages[bottomCardIndex], data.mBonusUri, false);
                }
                updateTexts(null, data.mDayString);
                break;
            case 5:
                if (isReverseState) {
                    setProgress(-1, data.mFreeProgress);
                    setMask(0, R.drawable.daily_mask);
                    if (isSecondActive)
                        DailyIconProvider.loadImage(mImages[topCard], data.mBonusUri, false);
                    if (isActive)
                        DailyIconProvider.loadImage(mImages[bottomCardIndex], data.mFreeUri, false);
                } else {
                    setProgress(data.mFreeProgress, -1);
                    setMask(R.drawable.daily_mask, 0);
                    if (isActive)
                        DailyIconProvider.loadImage(mImages[topCard], data.mFreeUri, false);
                    if (isSecondActive)
                        DailyIconProvider.loadImage(mImages[bottomCardIndex], data.mBonusUri, false);
                }
                updateTexts(null, data.mDayString);
                break;
            case 6:
                setProgress(-1, -1);
                setMask(0, 0);
                if (isActive)
                    DailyIconProvider.loadImage(mImages[isReverseState ? bottomCardIndex : 1], data.mFreeUri, false);
                if (isSecondActive)
                    DailyIconProvider.loadImage(mImages[isReverseState ? topCard : bottomCardIndex], data.mBonusUri, false);
                updateTexts(null, data.mDayString);
                break;
            // Other state values leave bars, masks, labels and pictures as the previous call set
            // them; only visibility, shift and rotation were updated above.
            default:
                break;
        }
    }

    /**
     * Any value of 0 or below, such as the -1 used in setData or a progress of 0, hides that bar
     * with GONE so it takes no space.
     */
    private void setProgress(int top, int bottom) {
        for (int i = 0; i < 2; i++) {
            ProgressBar bar = mAsssembleProgressBars[i];
            final int value = i == 1 ? top : bottom;
            if (value > 0) {
                bar.setVisibility(View.VISIBLE);
                bar.setProgress(value);
            } else {
                bar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A resource id of 0 hides that mask; any other id is shown as the mask image.
     */
    private void setMask(int top, int bottom) {
        if (top != 0) {
            mImages[3].setVisibility(View.VISIBLE);
            mImages[3].setImageResource(top);
        } else {
            mImages[3].setVisibility(View.GONE);
        }
        if (bottom != 0) {
            mImages[2].setVisibility(View.VISIBLE);
            mImages[2].setImageResource(bottom);
        } else {
            mImages[2].setVisibility(View.GONE);
        }
    }

    /**
     * A null argument clears that label, because TextView shows null as empty text.
     */
    void updateTexts(String content, String title) {
        mLabels[1].setText(title);
        mLabels[3].setText(content);
    }

    ImageView attachImageView(int cardIndex, int j) {
        ImageView img;
        mImages[j] = img = new ImageView(mActivity);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Every picture, mask and content label shares this one mContentParams object: 0.94 ×
        // mHeight by 0.81 × mHeight, centred horizontally and 0.13 × mHeight from the top.
        mCards[cardIndex].addView(img, mContentParams);
        return img;
    }

    void attachTextView(int cardIndex, int j, RelativeLayout.LayoutParams params, int gravity, float textSize) {
        TextView txt;
        mLabels[j] = txt = new TextView(mActivity);
        txt.setMaxLines(4);
        txt.setLayoutParams(params);
        txt.setGravity(gravity);
        txt.setTextColor(DEFAULT_TEXT_COLOR);
        // The size is in pixels relative to mHeight; with mHeight = 127.125 the title is about
        // 30.9 px and the content about 37.5 px.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeight * textSize);
        txt.setTypeface(null, Typeface.BOLD);
        mCards[cardIndex].addView(txt);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Building happens once, from the first size with a height of at least 1; later size
        // changes keep the cards and sizes made then.
        if (mCards != null | h < 1) return;
        mHeight = h * SCALE_BASE;

        mContentParams = new RelativeLayout.LayoutParams((int) (mHeight * CONTENT_WIDTH),
                (int) (mHeight * CONTENT_HEIGHT));
        mContentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mContentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mContentParams.topMargin = (int) (mHeight * 0.13f);
        mBottomTextParam = new RelativeLayout.LayoutParams((int) (mHeight * CONTENT_WIDTH),
                (int) (mHeight * .3556f));
        mBottomTextParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mBottomTextParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBottomTextParam.bottomMargin = (int) (mHeight * 0.0934f);

        mCards = new ShadowRelativeLayout[2];

        for (int i = BOTTOM_CARD; i <= TOP_CARD; i++) {
            addCardTo(i);
        }

        // Until the first setData, the top card shows the plain mask.
        mImages[TOP_CARD_MASK].setImageResource(R.drawable.daily_mask);
    }

    /**
     * This must be called before the view is first sized, because addCardTo reads the bitmap only
     * while building the cards.
     */
    public void setFrameBitmap(Bitmap mFrameBitmap) {
        this.mFrameBitmap = mFrameBitmap;
    }

    private class FixedProgressBar extends ProgressBar {
        public FixedProgressBar(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public synchronized void setProgress(int progress) {
            super.setProgress(progress);
            // The drawable level runs from 0 to 10000, so progress is scaled by 100; for example,
            // 40 gives level 4000, and the left-anchored fill then shows 40% of its width.
            getProgressDrawable().setLevel(progress * 100);
        }
    }
}
