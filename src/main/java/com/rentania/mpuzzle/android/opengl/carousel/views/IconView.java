/*
 * Supplies the carousel icon, mask and name for one NorsaTia puzzle. The icon is decoded from the
 * puzzle's icon stream; when its aspect is off it is rebuilt from the full image, and when only
 * its size is off it is scaled, while a read failure yields a 1x1 blank bitmap. A puzzle with an
 * available date and no completed level gets a day-of-month mask, and its name shows the date
 * while in a daily pack. Other puzzles get a finished or unfinished mask drawable, chosen by the
 * key from getMaskKey, with a subscription lock drawn over it when SubscriptionUtils calls for
 * one.
 */
package com.rentania.mpuzzle.android.opengl.carousel.views;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;

import com.rentania.account.SessionManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselSettings;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.DateUtils;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.StreamUtils;
import com.rentania.utils.SubscriptionUtils;
import com.rentania.utils.opengl.OpenGLUtils;
import com.rentania.utils.xml.PListSettings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class IconView implements IIconView {
    /**
     * createMaskBitmap only tells MASK_KEY_FINISHED apart; the three numbered keys all give the
     * same unfinished drawable.
     */
    private static final String MASK_KEY_1 = "mask_key_1";
    private static final String MASK_KEY_2 = "mask_key_2";
    private static final String MASK_KEY_3 = "mask_key_3";
    private static final String MASK_KEY_FINISHED = "mask_key_finished";

    private final NorsaTia mNorsaTia;

    public IconView(NorsaTia norsaTia) {
        super();
        mNorsaTia = norsaTia;
    }

    @Override
    public Bitmap createIconBitmap() {

        Bitmap bitmap = null;
        InputStream iconStream = null;
        try {
            iconStream = mNorsaTia.getIconStream();
            // The available date is read before decoding so the aspect branch can tell a dated,
            // unplayed puzzle apart.
            Date availableDate = null;
            PListSettings puzzleSettings = mNorsaTia.getPuzzleSettings();
            if(puzzleSettings != null) {
                availableDate = puzzleSettings.getAvailableDate();
            }
            bitmap = BitmapFactory.decodeStream(iconStream);
            if (OpenGLUtils.isAspectIncorrect(bitmap)) {
                // locked daily puzzles keep the raw icon
                if (availableDate != null && !mNorsaTia.getCompleteness().isHaveCompletedLevel()) {
                    return bitmap;
                }
                // Aspect correction starts from the full puzzle image, not from the decoded icon.
                bitmap = OpenGLUtils.createCorrectAspectBitmap(mNorsaTia.createImageBitmap());
            } else {
                if (OpenGLUtils.isSizeIncorrect(bitmap)) {
                    // Width is fitted when it is too wide, otherwise height is fitted; e.g. an
                    // icon width of 256 and a 512x400 bitmap give scale 0.5 and a 256x200 result.
                    float scale;
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    if (w > CarouselSettings.getAbsoluteIconWidth()) {
                        scale = (float) CarouselSettings.getAbsoluteIconWidth() / (float) w;
                    } else {
                        scale = (float) CarouselSettings.getAbsoluteIconHeight() / (float) h;
                    }
                    // The casts truncate, so each side can come out one pixel short.
                    int newWidth = (int) (w * scale);
                    int newHeigth = (int) (h * scale);
                    bitmap = OpenGLUtils.getResizedBitmap(bitmap, newWidth, newHeigth);
                }
            }

        } catch (FileNotFoundException e) {
            FabricUtils.logException(e);
            e.printStackTrace();
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } catch (IOException e) {
            FabricUtils.logException(e);
            e.printStackTrace();
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } finally {
            // Runs on the early return as well, so the icon stream is closed on every path.
            StreamUtils.close(iconStream);
        }
        return bitmap;
    }

    public NorsaTia getNorsaTia() {
        return mNorsaTia;
    }

    /**
     * Ordering follows NorsaTia.compareTo.
     */
    public int compareTo(IconView oth) {
        return mNorsaTia.compareTo(oth.getNorsaTia());
    }

    @Override
    public Bitmap createMaskBitmap(String maskKey) {
        Date availableDate  = null;
        PListSettings puzzleSettings = mNorsaTia.getPuzzleSettings();
        if(puzzleSettings != null){
            availableDate = puzzleSettings.getAvailableDate();
        }
        // A puzzle with an available date and no completed level takes the daily mask whatever
        // maskKey is.
        if (availableDate != null && !mNorsaTia.getCompleteness().isHaveCompletedLevel()) {
            return getMaskForEveryDayPuzzle(availableDate);
        }else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap mask;
            if (maskKey.equals(MASK_KEY_FINISHED)) {
                mask = BitmapFactory.decodeResource(ResUtils.getInstance().getResources(), R.drawable.puzzle_maskv0, options);
            } else {
                mask = BitmapFactory.decodeResource(ResUtils.getInstance().getResources(), R.drawable.puzzle_maskv1, options);
            }
            // The mask and then the lock are drawn, both at the top-left corner, onto a new
            // ARGB_8888 bitmap of the mask's size, so the lock lies on top.
            if (SubscriptionUtils.isNeedShowSubscribeDialog(mNorsaTia.getParent())) {
                Bitmap sb = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(sb);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // Unlike the mask, the lock is decoded with default options and so may be scaled
                // for screen density.
                Bitmap subscribeLock = BitmapFactory.decodeResource(ResUtils.getInstance().getResources(), R.drawable.subscribe_lock);
                canvas.drawBitmap(mask, 0f, 0f, paint);
                canvas.drawBitmap(subscribeLock, 0f, 0f, paint);
                mask = sb;
            }
            return mask;
        }
    }

    /**
     * Returns null once the current time is at or past availDate; before then it returns an
     * icon-sized ARGB_8888 bitmap with the day of the month centred on it.
     */
    private Bitmap getMaskForEveryDayPuzzle(Date availDate) {
        Date date = new Date();
        Bitmap bitmap = null;
        PListSettings puzzleSettings = mNorsaTia.getPuzzleSettings();
        if (date.before(availDate)) {
            bitmap = Bitmap.createBitmap(CarouselSettings.getAbsoluteIconWidth(), CarouselSettings.getAbsoluteIconHeight(),
                    Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(0x00000000);
            paint.setStyle(Style.STROKE);
            canvas.drawPaint(paint);

            Integer textColor = null;
            if (puzzleSettings != null) {
                textColor = puzzleSettings.getTextColorItem();
            }
            if (textColor != null) {
                paint.setColor(textColor);
            } else {
                // This fixed blue is used when there are no puzzle settings or they have no text
                // colour.
                paint.setColor(0xff097eb5);
            }

            paint.setTextAlign(Align.CENTER);
            paint.setTypeface(Typeface.SERIF);
            paint.setTextSize(CarouselSettings.getAbsoluteIconFontSize());
            paint.setAntiAlias(true);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(availDate);

            int x = canvas.getWidth() / 2;
            // Half of descent plus ascent is subtracted, so the glyph box rather than the baseline
            // is centred; e.g. height 200, ascent -30 and descent 8 give y = 100 + 11 = 111.
            int y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
            
            canvas.drawText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), x, y, paint);
        }
        return bitmap;
    }

    @Override
    public void bitmapUpdated() {}

    @Override
    public String getMaskKey(boolean needCheckInApp) {
        // A new Random picks 0, 1 or 2 for an unfinished puzzle, or for any puzzle when
        // needCheckInApp is true; a completed puzzle otherwise always gets the finished key.
        if (!mNorsaTia.getCompleteness().isHaveCompletedLevel() || needCheckInApp) {
            final int MASK_ID = Math.max(0, new Random().nextInt(3));
            String maskKey = MASK_KEY_3;
            switch (MASK_ID) {
            case 0:
                maskKey = MASK_KEY_1;
                break;
            case 1:
                maskKey = MASK_KEY_2;
                break;
            default:
                maskKey = MASK_KEY_3;
            }
            return maskKey;
        } else {
            return MASK_KEY_FINISHED;
        }
    }

    @Override
    public boolean isHaveChangeMaskAnimation() {
        // True only for the puzzle whose id equals the one SessionManager reports as the animation
        // puzzle.
        return mNorsaTia.getId() == SessionManager.getAnimationPuzzle();
    }

    @Override
    public boolean isBitmapNeedUpdate() {
        return false;
    }

    @Override
    public String getPath() {
        return mNorsaTia.getImage().getPath();
    }

    @Override
    public String getName() {
        PackageInfo parentPack = mNorsaTia.getParent();
        // Only an ExternalPackageInfo parent can be daily; any other type, or null, gives false.
        boolean isDaily = parentPack instanceof ExternalPackageInfo ? ((ExternalPackageInfo) parentPack).isDaily() : false;
        if (isDaily)
            return getDailyName();
        else
            return mNorsaTia.getName();
    }

    /**
     * A completed puzzle keeps its own name. Otherwise the name is the available date as day and
     * month, read in seconds from picture info for extra puzzles or from the puzzle settings, and
     * empty when there are no settings.
     */
    private String getDailyName() {
        if (mNorsaTia.getCompleteness().isHaveCompletedLevel())
            return mNorsaTia.getName();
        Date date = null;
        if (mNorsaTia.isExtra()) {
            date = new Date(TimeUnit.SECONDS.toMillis(mNorsaTia.getPictureInfo().getAvailableDate().intValue()));
            return DateUtils.getDayMonthString(date.getTime());
        } else {
            PListSettings puzzleSettings = mNorsaTia.getPuzzleSettings();
            if (puzzleSettings != null) {
                date = puzzleSettings.getAvailableDate();
                return DateUtils.getDayMonthString(date);
            }
            return "";
        }
    }

    @Override
    public boolean isVipPuzzle() {
        PackageInfo parentPack = mNorsaTia.getParent();
        // VIP only when the parent is an ExternalPackageInfo whose category id SubscriptionUtils
        // marks as VIP.
        if (parentPack instanceof ExternalPackageInfo) {
            int categoryId = ((ExternalPackageInfo) parentPack).getCategoryId();
            return SubscriptionUtils.isVipCategoryId(categoryId);
        } else {
            return false;
        }
    }    
}
