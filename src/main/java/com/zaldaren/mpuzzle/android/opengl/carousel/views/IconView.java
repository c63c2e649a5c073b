/*
 * Adapts a NorsaTia puzzle to the carousel's icon interface, passing names, descriptions and extra
 * info straight through while building the icon and mask bitmaps itself. createIconBitmap decodes
 * the puzzle's icon stream and corrects its aspect or size. getMaskKey picks a key that
 * createMaskBitmap turns into a packaged drawable, or, for a dated puzzle, into a day-number
 * bitmap from getMaskForEveryDayPuzzle. Completion state, read from the puzzle's preferences
 * across four difficulty levels in both rotation modes, decides between random and finished keys
 * and whether the day mask still applies.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.account.NorsaTiaDescription;
import com.zaldaren.account.NorsaTiaDescription.ISessionInfo;
import com.zaldaren.account.SessionManager;
import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.opengl.carousel.CarouselSizes;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.android.puzzle.preference.PreferencesController;
import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.StreamUtils;
import com.zaldaren.utils.opengl.OpenGLUtils;
import com.zaldaren.utils.xml.PListSettings;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Puzzle carousel icon backed by one NorsaTia; most members delegate to it. Daily puzzles with
 * an available date get a day-number mask until some level is completed.
 */
public class IconView implements ISessionInfo, IIconView {
  
  /**
   * Keys are compared by value in createMaskBitmap; only MASK_KEY_FINISHED selects puzzle_maskv0,
   * and the other three all resolve to puzzle_maskv1.
   */
  private String MASK_KEY_1 = "mask_key_1";
  private String MASK_KEY_2 = "mask_key_2";
  private String MASK_KEY_3 = "mask_key_3";
  private String MASK_KEY_FINISHED = "mask_key_finished";

  NorsaTia mNorsaTia = null;
  
  public IconView(NorsaTia norsaTia) {
    mNorsaTia = norsaTia;
  }

  /**
   * Order comes entirely from the wrapped puzzles, so other must hold a non-null puzzle.
   */
  public int compareTo(IconView other) {
    return mNorsaTia.compareTo(other.getNorsaTia());
  }

  @Override
  public NorsaTiaDescription createInfoDesc() {
    return mNorsaTia.createInfoDesc();
  }

  @Override
  public Bitmap createMaskBitmap(String keyMask) {
    Date availableDate = null;
    PListSettings settings = mNorsaTia.getPuzzleSettings();
    if (settings != null) {
      availableDate = settings.getAvailableDate();
    }
    // The day-number mask wins whenever the settings carry an available date and no level is
    // completed; keyMask is then ignored and may even be null.
    if (availableDate != null && !isPuzzleHaveComplitedLevel()) {
      return getMaskForEveryDayPuzzle(availableDate);
    } else {
      // With inScaled off, BitmapFactory decodes at the resource's own pixel size, with no density
      // scaling.
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inScaled = false; //trick to get right resolution
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      if (keyMask.equals(MASK_KEY_FINISHED)){
        
        return BitmapFactory.decodeResource(mNorsaTia.getContext().getResources(),
              R.drawable.puzzle_maskv0, options);
      } else {
        return BitmapFactory.decodeResource(mNorsaTia.getContext().getResources(),
            R.drawable.puzzle_maskv1, options);
      }
    }
  }
  
  /**
   * Draws the day of month of availableDate, centered on a transparent icon-sized bitmap, but only
   * while now is before that date; from that moment on the result is null. Example: an available
   * date on the 7th gives the text "7".
   */
  public Bitmap getMaskForEveryDayPuzzle(Date availableDate) {
    Date date = new Date();
    Bitmap bitmap = null;
    PListSettings settings = mNorsaTia.getPuzzleSettings();
    if (date.before(availableDate)) {
      bitmap = Bitmap.createBitmap(CarouselSizes.getAbsoluteIconWidth(), CarouselSizes.getAbsoluteIconHeight(),
          Bitmap.Config.ARGB_8888);
      
      Canvas canvas = new Canvas(bitmap);
      Paint paint = new Paint();
      paint.setColor(Color.TRANSPARENT);
      paint.setStyle(Style.STROKE);
      canvas.drawPaint(paint);
      
      // The settings' item text color wins; without settings or a color, a fixed ARGB value is
      // used.
      Integer textColor = settings != null ? settings.getTextColorItem() : null;
      if (textColor != null) {
        paint.setColor(textColor);
      } else {
        paint.setColor(-16154955);
      }
      paint.setTextAlign(Align.CENTER);
      paint.setTypeface(Typeface.SERIF);
      paint.setTextSize(CarouselSizes.getAbsoluteIconFontSize());
      paint.setAntiAlias(true);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(availableDate);
      // The baseline sits at half height minus half of (descent + ascent), which centers the
      // glyphs vertically. Example: height 200, ascent -30 and descent 10 give 100 - (-20)/2 =
      // 110.
      canvas.drawText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), canvas.getWidth() / 2,
          (int) (canvas.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2), paint);
    }
    return bitmap;
  }
  
  /**
   * return one of masks type.
   * @param skipFinished if true, a random mask is returned even for a finished puzzle.
   * @return the mask key
   */
  @Override
  public String getMaskKey(boolean skipFinished) {
    String keyMask = null;
    // With skipFinished true, a random key is returned even for a completed puzzle.
    if (skipFinished || !isPuzzleHaveComplitedLevel()) {
      // nextInt(3) yields 0, 1 or 2, so each of the three unfinished keys is equally likely.
      int idx = Math.max(0, new Random().nextInt(3));
      switch (idx) {
      case 0:
        keyMask = MASK_KEY_1;
        break;
      case 1:
        keyMask = MASK_KEY_2;
        break;
      case 2:
      default:
        keyMask = MASK_KEY_3;
        break;
      }      
    } else {
      keyMask = MASK_KEY_FINISHED;
    }
    
    return keyMask;
  }
  
  @Override
  public Bitmap createIconBitmap() {
    Bitmap bitmap = null;
    InputStream in = null;
    Date date = null;
    try {
      in = mNorsaTia.getIconStream();
      PListSettings settings = mNorsaTia.getPuzzleSettings();
      if (settings != null) {
        date = settings.getAvailableDate();
      }
      bitmap = BitmapFactory.decodeStream(in);
      // A wrong-aspect icon is replaced by a corrected copy of the full puzzle image, but only
      // when there is no available date or a level is completed; a locked daily puzzle keeps its
      // decoded icon.
      if (OpenGLUtils.isAspectIncorrect(bitmap)) {
        if (date == null || isPuzzleHaveComplitedLevel()) {
          Bitmap newBitmap = mNorsaTia.createImageBitmap();
          bitmap = OpenGLUtils.createCorrectAspectBitmap(newBitmap);
        }
      } else if (OpenGLUtils.isSizeIncorrect(bitmap)) {
        // Scaling keeps proportions and uses the width ratio when the bitmap is too wide,
        // otherwise the height ratio. Example: icon width 256 and a 512x384 bitmap give scale 0.5,
        // so 256x192.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = 1;
        if (width > CarouselSizes.getAbsoluteIconWidth()) {
          scale = (float) CarouselSizes.getAbsoluteIconWidth() / width;
        } else {
          scale = (float) CarouselSizes.getAbsoluteIconHeight() / height;
        }
        bitmap = OpenGLUtils.getResizedBitmap(bitmap, (int) (width * scale), (int) (height * scale));
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    } catch (IOException e) {
      e.printStackTrace();
      bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    } finally {
      StreamUtils.close(in);
    }

    return bitmap;
  }

  @Override
  public void setExtraInfo(String extraInfo1){
    mNorsaTia.setExtraInfo(extraInfo1);
  }

  @Override
  public void setExtraInfo2(String extraInfo2) {
    mNorsaTia.setExtraInfo2(extraInfo2);    
  }

  public void clearExtraInfo(){
    mNorsaTia.clearExtraInfo();
  }

  @Override
  public String getName() {
    return mNorsaTia.getName();
  }
  
  /**
   * Nothing to refresh here, which matches isBitmapNeedUpdate always returning false.
   */
  @Override
  public void bitmapUpdated() {
  }

  /**
   * Path of the puzzle image.
   * @return image path
   */
  @Override
  public String getPath() {
    return mNorsaTia.getImage().getPath();
  }

  public String getInfoString() {
    return mNorsaTia.getInfoString();
  }
  
  public NorsaTia getNorsaTia() {
    return mNorsaTia;
  }

  @Override
  public boolean isHaveChangeMaskAnimation() {
    // An animation is pending when this puzzle's description matches the one SessionManager holds
    // for animation in this context.
    NorsaTiaDescription desc = createInfoDesc();
    NorsaTiaDescription descForDownload = SessionManager.getDescForAnimation(mNorsaTia.getContext());
    return desc.equals(descForDownload, false);
  }
  
  @Override
  public boolean isBitmapNeedUpdate() {
    return false;
  }
  
  /**
   * Check if puzzle have complited level for some of level. We need this for blocking
   * masked for everyday puzzles
   * @return true if any level is completed
   */
  public boolean isPuzzleHaveComplitedLevel() {
    // Each level's size resource is read as an int array whose first two entries are the piece
    // counts, then tested with rotation on and off; the first completed combination ends the
    // search.
    RadioDifficultyLevel[] powerLevels = {
        RadioDifficultyLevel.BEGINNER,
        RadioDifficultyLevel.ADVANCED,
        RadioDifficultyLevel.MASTER,
        RadioDifficultyLevel.PROFESSIONAL
    };
    
    for (RadioDifficultyLevel radioDiffLevel : powerLevels) {
      int id = PuzzleUtils.findLevelSize(radioDiffLevel);
      int[] pieces = mNorsaTia.getContext().getResources().getIntArray(id);
      if (isLevelComplited(pieces[0], pieces[1], true) || isLevelComplited(pieces[0], pieces[1], false)) {
        return true;
      }
    }
    
    return false;
  }
  
  public boolean isLevelComplited(int x, int y, boolean isRotate) {
    PreferencesController pc = mNorsaTia.getPreferences();
    // Without preferences, a level counts as not completed.
    return pc != null ? pc.isLevelComplited(mNorsaTia, x, y, isRotate) : false;
  }
}
