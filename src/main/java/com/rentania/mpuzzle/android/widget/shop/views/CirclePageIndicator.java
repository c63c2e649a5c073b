/*
 * Draws a row of circles, one per page in the adapter of a bound ViewPagerWithoutVerticalScroll,
 * with a filled circle over them marking the current page. The indicator registers itself as the
 * pager's page-change listener. onPageScrolled records the page and scroll fraction, and
 * onPageSelected records the selected page. onDraw then places the marker either by fraction, so
 * it slides, or by whole page when snap is set. setViewPager must run before setCurrentItem, which
 * throws otherwise. Until a pager is bound, measuring returns the offered size and drawing does
 * nothing.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.internal.Colors;
import com.jaldavo.sdk.internal.Dimens;
import com.jaldavo.sdk.internal.Styleables;

public class CirclePageIndicator extends View implements ViewPagerWithoutVerticalScroll.OnPageChangeListener {
    /**
     * Fill for the unselected circles; when its alpha is 0, onDraw skips the fill entirely.
     */
    private final Paint pagePaint;
    /**
     * Outline paint; a stroke width above 0 makes onDraw shrink the fill radius by half that
     * width, so the outline sits on the full radius.
     */
    private final Paint strokePaint;
    private final Paint selectedPaint;
    /**
     * Null until setViewPager binds a pager; onDraw and setCurrentItem both check it before use.
     */
    private ViewPagerWithoutVerticalScroll pager;
    /**
     * Last page reported by onPageScrolled, onPageSelected, setCurrentItem or state restore; it
     * places the marker when snap is off and is the only page saved.
     */
    private int currentPage;
    /**
     * Places the marker when snap is on; changed only by onPageSelected and
     * onRestoreInstanceState.
     */
    private int selectedPage;
    /**
     * Fraction from 0 toward 1 of the scroll past currentPage, as last reported by onPageScrolled.
     */
    private float pageOffset;
    /**
     * Last state given to onPageScrollStateChanged; onPageSelected reads it to decide whether to
     * move the marker.
     */
    private int scrollState;
    private float radius;
    private boolean snap;

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // In the layout editor no resources or attributes are read, so radius stays 0 and snap
        // stays false.
        if (!isInEditMode()) {
            Resources res = getResources();
            int defaultPageColor = res.getColor(Colors.default_circle_indicator_page_color);
            int defaultSelectedColor = res.getColor(Colors.default_circle_indicator_selected_page_color);
            int defaultStrokeColor = res.getColor(Colors.default_circle_indicator_stroke_color);
            float defaultRadius = res.getDimension(Dimens.default_circle_indicator_radius);
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CirclePageIndicator);
            pagePaint.setStyle(Paint.Style.FILL);
            pagePaint.setColor(a.getColor(Styleables.CirclePageIndicator_pageColor, defaultPageColor));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(a.getColor(Styleables.CirclePageIndicator_strokeColor, defaultStrokeColor));
            // The default width of 0 means no outline is drawn unless the attribute is set.
            strokePaint.setStrokeWidth(a.getDimension(Styleables.CirclePageIndicator_strokeWidth, 0.0F));
            selectedPaint.setStyle(Paint.Style.FILL);
            selectedPaint.setColor(a.getColor(Styleables.CirclePageIndicator_selectedPageColor, defaultSelectedColor));
            radius = a.getDimension(Styleables.CirclePageIndicator_radius, defaultRadius);
            snap = a.getBoolean(Styleables.CirclePageIndicator_snap, false);
            a.recycle();
        }
    }


    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY; an exact spec, or no bound pager in any mode, returns
        // the offered size unchanged.
        if (mode != 1073741824 && this.pager != null) {
            int count = this.pager.getAdapter().getCount();
            // Each circle takes a diameter, with a gap of one radius between neighbours, plus 1
            // pixel. For example, 3 pages, radius 4 and no padding give 24 + 8 + 1 = 33.
            int result = (int) ((float) (this.getPaddingLeft() + this.getPaddingRight()) + (float) count * 2.0F * this.radius + (float) (count - 1) * this.radius + 1.0F);
            // -2147483648 is MeasureSpec.AT_MOST, so the wanted width is capped at the offered
            // size; UNSPECIFIED keeps it whole.
            if (mode == -2147483648) {
                result = Math.min(result, size);
            }
            return result;
        } else {
            return size;
        }
    }

    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == 1073741824) {
            return size;
        } else {
            // One diameter plus vertical padding plus 1, for example radius 4 with no padding
            // gives 9.
            int result = (int) (2.0F * this.radius + (float) this.getPaddingTop() + (float) this.getPaddingBottom() + 1.0F);
            if (mode == -2147483648) {
                result = Math.min(result, size);
            }
            return result;
        }
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Returns the color used to stroke the bubbles.
     */
    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    /**
     * Returns the width of the stroke used to draw the bubbles.
     */
    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    /**
     * Whether the selected indicator snaps to whole circles instead of following the scroll.
     */
    public boolean isSnap() {
        return snap;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.pager != null) {
            int count = this.pager.getAdapter().getCount();
            if (count != 0) {
                // A page past the end, for example after the adapter shrank, is clamped to the
                // last page. setCurrentItem invalidates, so the circles are drawn on the next pass
                // instead of this one.
                if (this.currentPage >= count) {
                    this.setCurrentItem(count - 1);
                } else {
                    int width = this.getWidth();
                    int paddingLeft = this.getPaddingLeft();
                    int paddingRight = this.getPaddingRight();
                    int paddingTop = this.getPaddingTop();
                    float radius = this.radius;
                    // Centre-to-centre spacing: one diameter plus a one-radius gap.
                    float shortPaddingBefore = 3.0F * radius;
                    float topOffset = (float) paddingTop + radius;
                    // Centres the row within the padded width. For example, width 100, no padding,
                    // 3 pages and radius 4 give spacing 12 and leftOffset 4 + (50 - 18) = 36, so
                    // the centres land at 36, 48 and 60.
                    float leftOffset = (float) paddingLeft + radius + ((float) (width - paddingLeft - paddingRight) / 2.0F - (float) count * shortPaddingBefore / 2.0F);
                    if (this.strokePaint.getStrokeWidth() > 0.0F) {
                        // Shrinking the local radius also serves as the flag tested in the loop,
                        // since it differs from the field only when there is a stroke.
                        radius -= this.strokePaint.getStrokeWidth() / 2.0F;
                    }

                    for (int iLoop = 0; iLoop < count; ++iLoop) {
                        float dx = (float) iLoop * shortPaddingBefore + leftOffset;
                        if (this.pagePaint.getAlpha() > 0) {
                            canvas.drawCircle(dx, topOffset, radius, this.pagePaint);
                        }

                        if (radius != this.radius) {
                            canvas.drawCircle(dx, topOffset, this.radius, this.strokePaint);
                        }
                    }

                    // Without snapping the selected circle follows the current scroll offset.
                    float cx = (this.snap ? (float) this.selectedPage : (float) this.currentPage) * shortPaddingBefore;
                    if (!this.snap) {
                        cx += this.pageOffset * shortPaddingBefore;
                    }

                    canvas.drawCircle(leftOffset + cx, topOffset, this.radius, this.selectedPaint);
                }
            }
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(this.measureWidth(widthMeasureSpec), this.measureHeight(heightMeasureSpec));
    }

    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPage = position;
        this.pageOffset = positionOffset;
        this.invalidate();
    }

    public void onPageSelected(int position) {
        // Unless snapping, the marker moves on selection only while the last scroll state is 0.
        // Otherwise onPageScrolled keeps driving it during the scroll.
        if (this.snap || this.scrollState == 0) {
            this.selectedPage = this.currentPage = position;
            this.invalidate();
        }
    }

    public void onRestoreInstanceState(Parcelable state) {
        CirclePageIndicator.SavedState savedState = (CirclePageIndicator.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Both pages come from the single saved value, and requestLayout lets the size be measured
        // again.
        this.selectedPage = this.currentPage = savedState.currentPage;
        this.requestLayout();
    }

    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CirclePageIndicator.SavedState savedState = new CirclePageIndicator.SavedState(superState);
        savedState.currentPage = this.currentPage;
        return savedState;
    }

    /**
     * Set the current page of both the ViewPager and indicator.
     */
    public void setCurrentItem(int item) {
        if (this.pager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            // The pager is moved first, then the indicator's own page is set directly.
            // selectedPage is left for onPageSelected to update.
            this.pager.setCurrentItem(item);
            this.currentPage = item;
            this.invalidate();
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.invalidate();
    }

    /**
     * Set whether or not the selected indicator snaps to the circles.
     */
    public void setSnap(boolean snap) {
        this.snap = snap;
        this.invalidate();
    }

    /**
     * <p>Set the color used to stroke the bubbles.</p>
     *
     * @param strokeColor Color of the bubbles.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokePaint.setColor(strokeColor);
        this.invalidate();
    }

    /**
     * <p>Set the stroke width used to draw the bubbles.</p>
     *
     * @param strokeWidth Stroke width for drawing bubbles in pixels.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.invalidate();
    }

    /**
     * Bind the indicator to a ViewPager.
     */
    public void setViewPager(ViewPagerWithoutVerticalScroll view) {
        // Binding the same pager again does nothing, so the listener is never added twice.
        if (this.pager != view) {
            if (this.pager != null) {
                this.pager.removeOnPageChangeListener(this);
            }

            // An adapter is required because measuring and drawing read its page count without a
            // null check.
            if (view.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                this.pager = view;
                this.pager.addOnPageChangeListener(this);
                this.invalidate();
            }
        }
    }

    /**
     * Bind the indicator to a ViewPager.
     */
    public void setViewPager(ViewPagerWithoutVerticalScroll view, int initialPosition) {
        // The order matters: setCurrentItem throws unless the pager is already bound.
        this.setViewPager(view);
        this.setCurrentItem(initialPosition);
    }

    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public CirclePageIndicator.SavedState createFromParcel(Parcel in) {
                return new CirclePageIndicator.SavedState(in);
            }

            public CirclePageIndicator.SavedState[] newArray(int size) {
                return new CirclePageIndicator.SavedState[size];
            }
        };
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Fields must be read in the same order writeToParcel writes them: the parent's state
            // first, then the page.
            this.currentPage = in.readInt();
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.currentPage);
        }
    }
}
