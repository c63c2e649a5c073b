/*
 * Draws one day tile of a month strip. apply chooses a bitmap and ring settings from the package
 * type. onSizeChanged derives the rectangles, text sizes and positions from the view size, so it
 * must run before drawing, and apply must run first so mData is set. onDraw paints the bitmap,
 * either the day number or a progress ring, an optional delete overlay and the month caption.
 * Scroll changes in the view tree recompute accent from the tile's distance to the screen centre;
 * accent drives scale, offset, tick width and caption fade. setTransition cross-fades from the
 * bitmap saved by apply to the new one.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import notification.avatar.AvatarTransform;
import com.jaldavo.sdk.internal.ColorIds;
import com.rentania.utils.display.DeviceUtils;
import com.jaldavo.sdk.internal.DimenIds6;
import com.jaldavo.sdk.internal.DrawableIds6;
import com.jaldavo.sdk.internal.DrawableRes;
import com.jaldavo.sdk.internal.FontResourceIds;
import androidx.core.content.res.ResourcesCompat;
import app.daily.DailyPackage;
import com.rentania.mpuzzle.android.widget.PackageMode;
import com.jaldavo.sdk.internal.ResourceUtils;
import com.rentania.utils.ViewUtils;

import java.io.File;

public class MonthView extends AppCompatImageView implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Indexed by day number minus one, covering days 1 to 12.
     */
    private static final int[] progressIcons = {
            DrawableRes.daily_progress_1,
            DrawableRes.daily_progress_2,
            DrawableRes.daily_progress_3,
            DrawableRes.daily_progress_4,
            DrawableRes.daily_progress_5,
            DrawableRes.daily_progress_6,
            DrawableRes.daily_progress_7,
            DrawableRes.daily_progress_8,
            DrawableRes.daily_progress_9,
            DrawableRes.daily_progress_10,
            DrawableRes.daily_progress_11,
            DrawableRes.daily_progress_12
    };

    public DailyPackage mData;
    private final boolean compactLayout;
    private final Paint arcPaint;
    private final Paint progressPaint;
    private final Paint pastDayTextPaint;
    private final TextPaint dayTextPaint;
    private final TextPaint monthTextPaint;

    private AvatarTransform circleTransform;
    private int width, height, diameter;
    private int progressColor, ringColor;
    private int state;
    private String monthTitle, dayTitle;
    private float monthTextX, monthTextY, dayTextX, dayTextY;
    /**
     * scale starts at 0.7, the value for accent 0.
     */
    private float accent = 0, lastX, scale;
    private float centerOffset;
    private RectF arcRect, fullRect, innerRect;
    private int sweepAngle;
    private final Context context;
    private Bitmap progressBitmap, prevProgress;
    private RectF prevRect;
    private boolean fullSize;
    private PackageMode mode;
    private Bitmap deleteIcon;
    private boolean transitioning;

    public MonthView(Activity context) {
        super(context);

        compactLayout = DeviceUtils.isPhone();

        circleTransform = new AvatarTransform();
        arcPaint = new Paint();
        pastDayTextPaint = new Paint();
        progressPaint = new Paint();
        dayTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        monthTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

        scale = 0.7f;

        Resources resources = context.getResources();

        Typeface typeface = ResourcesCompat.getFont(context, FontResourceIds.el_messiri_regular);
        this.context = context;

        dayTextPaint.setTypeface(typeface);
        dayTextPaint.setColor(Color.WHITE);
        dayTextPaint.setSubpixelText(true);
        dayTextPaint.setAlpha(128);

        monthTextPaint.setTypeface(typeface);
        monthTextPaint.setColor(resources.getColor(ColorIds.daily_item_month));
        monthTextPaint.setSubpixelText(true);
        arcPaint.setAntiAlias(true);

        getViewTreeObserver().addOnScrollChangedListener(this);

        // The x position at which a tile of the icon width sits centred, e.g. (1080 - 200) / 2 =
        // 440.
        centerOffset = (ViewUtils.getActivityWidth(context) - resources.getDimension(DimenIds6.daily_month_icon)) * 0.5f;

        deleteIcon = BitmapFactory.decodeResource(getResources(), DrawableIds6.month_delete_icon);
    }

    public void apply(DailyPackage data, PackageMode modeEnum) {
        // The outgoing bitmap and its rectangle are kept for the setTransition cross-fade.
        prevProgress = progressBitmap;
        prevRect = fullSize ? fullRect : innerRect;

        mData = data;
        mode = modeEnum;
        dayTitle = data.getNumName();
        monthTitle = data.monthName;
        sweepAngle = (int) (data.getProgress() * 360);

        // Type 4 uses one pale colour for both ring and ticks; other types use two different
        // blues.
        progressColor = data.getType() == 4 ? 0xFFF8FFCF : 0xFF7EB7C0;
        ringColor = data.getType() == 4 ? 0xFFF8FFCF : 0xFF18D8EF;

        state = data.getType();
        // Every type uses the full rectangle except 3 and 4, which draw inside the ring in
        // innerRect.
        fullSize = true;

        // A type outside 1 to 5 leaves the previous progressBitmap in place.
        switch (data.getType()) {
            case 5:
                setImageResource(DrawableIds6.daily_ass_full);
                break;
            case 3:
            case 4:
                // in progress: saved preview of the puzzle, else the numbered placeholder
                String bitmapPath = data.getPackageInfo().getPath().getPath() + "/progress_icon.png";
                if (new File(bitmapPath).exists()) {
                    progressBitmap = BitmapFactory.decodeFile(bitmapPath);
                } else {
                    if (dayTitle != null) {
                        // dayTitle must parse to a value from 1 to 12, e.g. "5" selects index 4;
                        // any other value throws.
                        setImageResource(progressIcons[Integer.parseInt(dayTitle) - 1]);
                    } else {
                        progressBitmap = null;
                    }
                }

                if (progressBitmap != null) {
                    // The circle crop applies to whichever bitmap was chosen, file or placeholder.
                    progressBitmap = circleTransform.transform(progressBitmap);
                }

                fullSize = false;
                break;
            case 2:
                setImageResource(DrawableIds6.daily_undownloaded);
                break;
            case 1:
                setImageResource(DrawableIds6.daily_unavailable);
                break;
        }

        // Type 1 tiles click silently.
        setSoundEffectsEnabled(data.getType() != 1);

        // Uses the current width; before the first layout width is 0, and onSizeChanged recentres
        // the text.
        if (dayTitle != null) {
            dayTextX = (width - dayTextPaint.measureText(dayTitle)) * 0.5f;
        }

        if (monthTitle != null) {
            monthTextX = (width - monthTextPaint.measureText(monthTitle)) * 0.5f;
        }

        invalidate();
    }

    public void calculateAccent() {
        float x = getX();

        // Skips repeated work when x is unchanged; onSizeChanged sets lastX to NaN, which never
        // compares equal, to force a pass.
        if (x == lastX) {
            return;
        }

        lastX = x;

        // accent grows as the view approaches the screen centre
        float d = Math.abs(centerOffset - x);
        // Example: centerOffset 440, x 540, height 200 gives d 100, accent 0.5 and scale 0.85. A
        // centred tile gets scale 1, and d at or beyond height gives 0.7.
        accent = 1 - Math.min(1, d / (float) height);
        scale = 1 - 0.3f + (accent * 0.3f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // Off-centre tiles shift right by up to 15% of the height and down by 6% (phone) or 8%,
        // shrinking to zero at the centre.
        canvas.translate((1 - accent) * .15f * height, (1 - accent) * (compactLayout ? 0.06f : 0.08f) * height);
        canvas.scale(scale, scale);

        if (progressBitmap != null && !progressBitmap.isRecycled()) {
            // progressPaint is used only during a transition, to fade the new bitmap in.
            canvas.drawBitmap(progressBitmap, null, fullSize ? fullRect : innerRect, transitioning ? progressPaint : null);
        }

        if (transitioning && prevProgress != null && !prevProgress.isRecycled()) {
            canvas.drawBitmap(prevProgress, null, prevRect, pastDayTextPaint);
        }

        float cx = width * .5f;
        float cy = height * .5f;

        // Ticks and guide circles thin to nothing as accent reaches 0.
        float tickWidth = diameter * .0225f * accent;
        switch (state) {
            case 1:
            case 2:
                if (dayTitle != null) {
                    canvas.drawText(dayTitle, dayTextX, dayTextY, dayTextPaint);
                }
                break;
            case 3:
            case 4:
                arcPaint.setStyle(Paint.Style.STROKE);

                arcPaint.setStrokeWidth(diameter * .09f);
                arcPaint.setColor(0xFF404A6C);
                canvas.drawCircle(cx, cy, diameter * .405f, arcPaint);

                arcPaint.setColor(ringColor);
                arcPaint.setStrokeWidth(diameter * .09f);
                // The arc starts at the top (270 degrees) and runs clockwise; progress 0.25 sweeps
                // 90 degrees.
                canvas.drawArc(arcRect, 270, sweepAngle, false, arcPaint);

                arcPaint.setColor(progressColor);
                arcPaint.setStrokeWidth(tickWidth);
                canvas.drawLine(cx, diameter * .05f, cx, diameter * .14f, arcPaint);

                canvas.drawCircle(cx, cy, diameter * .45f, arcPaint);
                canvas.drawCircle(cx, cy, diameter * .36f, arcPaint);
                break;
        }

        // The overlay fills the inner circle in DELETE mode, and only for packages that allow
        // deletion.
        if (mData.canDelete() && mode == PackageMode.DELETE) {
            arcPaint.setColor(ResourceUtils.getColor(getResources(), ColorIds.daily_delete_month_bg, null));
            arcPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, (diameter * .36f) - tickWidth / 2, arcPaint);
            canvas.drawBitmap(deleteIcon, cx - deleteIcon.getWidth() / 2f, cy - deleteIcon.getHeight() / 2f,arcPaint);
        }
        canvas.restore();

        // Drawn after restore so the caption ignores the translate and scale; accent 0.5 gives
        // alpha 127.
        monthTextPaint.setAlpha((int) (255 * (1 - accent)));

        if (monthTitle != null) {
            canvas.drawText(monthTitle, monthTextX, monthTextY, monthTextPaint);
        }
    }

    @Override
    public void onScrollChanged() {
        calculateAccent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first so the listener added in the constructor is not registered twice.
        getViewTreeObserver().removeOnScrollChangedListener(this);
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);

        diameter = Math.min(width, height);

        arcRect = new RectF(width * .095f, height * .095f, width * .905f, height * .905f);
        innerRect = new RectF(width * .14f, height * .14f, width * .86f, height * .86f);
        fullRect = new RectF(0, 0, width, height);

        dayTextPaint.setTextSize(height * 0.3334f);
        monthTextPaint.setTextSize(height * 0.125f);

        if (dayTitle != null) {
            dayTextX = (width - dayTextPaint.measureText(dayTitle)) * 0.5f;
        }

        if (monthTitle != null) {
            monthTextX = (width - monthTextPaint.measureText(monthTitle)) * 0.5f;
        }


        dayTextY = height * .61f;
        monthTextY = height * .888f;

        // NaN forces calculateAccent to run with the new height.
        lastX = Float.NaN;
        calculateAccent();
    }

    @Override
    public void setImageResource(int resId) {
        // Decodes into progressBitmap, which onDraw paints, instead of setting the image view's
        // own drawable.
        progressBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Progress 0 shows only the old bitmap; from 0.95 on, the transition flag clears, so the new
     * bitmap draws at full opacity and the old one is no longer drawn.
     */
    public void setTransition(float progress) {
        pastDayTextPaint.setAlpha((int) (255 * (1 - progress)));
        progressPaint.setAlpha((int) (255 * progress));

        transitioning = progress < 0.95f;
        invalidate();
    }
}
