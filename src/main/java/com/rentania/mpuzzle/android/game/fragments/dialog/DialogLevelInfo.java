/*
 * Shows a small popup with the player's current level, a sentence giving the stars needed for the
 * next level (bold numbers and an inline star icon) and a progress bar, placed just below an
 * on-screen anchor view. createBundle packs the anchor's position and size, and onCreate reads
 * them back with the level manager. onCreateView defers window placement and the opening animation
 * to the first pre-draw, once the popup's own size is measured. Outside touches and the back key
 * both go through closePopup, which plays the reverse animation and dismisses only when it
 * finishes.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentania.mpuzzle.android.commonlibrary.R;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.widget.typeface.TypefaceCache;
import com.rentania.utils.CustomTypefaceSpan;
import com.crashlytics.android.Crashlytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogLevelInfo extends BaseDialogFragment {

    private static final String BUNDLE_X = "x";
    private static final String BUNDLE_Y = "y";
    private static final String BUNDLE_WIDTH = "width";
    private static final String BUNDLE_HEIGHT = "height";

    private LevelManager mLevelManager;

    private int mViewX;
    private int mViewY;
    private int mViewWidth;
    private int mViewHeight;

    private View mView;

    /**
     * These four values must be set as the fragment's arguments before it is shown, because
     * onCreate reads them without checking.
     */
    public static Bundle createBundle(int viewX, int viewY, int viewWidth, int viewHeight){
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_X, viewX);
        bundle.putInt(BUNDLE_Y, viewY);
        bundle.putInt(BUNDLE_WIDTH, viewWidth);
        bundle.putInt(BUNDLE_HEIGHT, viewHeight);
        return bundle;
    }
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * No layout id is supplied here; onCreateView inflates the layout itself.
     */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Left empty because the window is placed in setDialogParams, which needs the measured view
     * size.
     */
    @Override
    protected void setWindowLayout() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs here in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.DialogLevelInfo);
        mViewX = getArguments().getInt(BUNDLE_X);
        mViewY = getArguments().getInt(BUNDLE_Y);
        mViewWidth = getArguments().getInt(BUNDLE_WIDTH);
        mViewHeight = getArguments().getInt(BUNDLE_HEIGHT);
        mLevelManager = LevelManager.getInstance(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_dialog_level_info, null);
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());

        // Width and height are still zero at this point, so positioning waits until the first
        // pre-draw, when layout has been done.
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so positioning and the opening animation run once,
                // not before every frame.
                mView.getViewTreeObserver().removeOnPreDrawListener(this);
                setDialogParams();
                animate(true, null);
                return true;
            }
        });

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        initTitle(view);
        initText(view);
        initProgressBar(view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touches that reach the dialog itself rather than a child view, such as those outside the
        // window, start the closing animation on ACTION_DOWN instead of the default immediate
        // cancel.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (isCancelableOnTouchOutside() && isShowing() && event.getAction() == MotionEvent.ACTION_DOWN) {
                    closePopup();
                    return true;
                }
                return false;
            }

            @Override
            public void onBackPressed() {
                // super is not called, so the back key animates out instead of cancelling at once.
                closePopup();
            }
        };
    }

    private void initTitle(View view) {
        int currentLevel = mLevelManager.getLevel();
        String title = getString(R.string.level_info_title, currentLevel);
        TextView levelInfoRibbon = (TextView) view.findViewById(R.id.level_info_ribbon);
        levelInfoRibbon.setText(title);
    }

    private void initText(View view) {
        TextView txt = (TextView) view.findViewById(R.id.level_info_text);
        int currentLevel = mLevelManager.getLevel();
        int maxLevel = mLevelManager.getMaxLevel();

        // At or past the maximum level there is no next level to describe, so the text is hidden.
        if (currentLevel >= maxLevel) {
            txt.setVisibility(View.GONE);
        } else {
            int nextLevel = mLevelManager.getLevel() + 1;
            int starsToNext = mLevelManager.getStarsToNextLevel();
            if (!GlobalConstants.DEBUG) {
                Crashlytics.setString("New level", nextLevel + "");
            }

            // Clears any transformation set in the layout, such as all-caps, which would otherwise
            // replace the styled text and drop its spans.
            txt.setTransformationMethod(null);
            txt.setText(getSpannableString(nextLevel, starsToNext));
        }
    }

    private void initProgressBar(View view) {
        ProgressBar pb = (ProgressBar) view.findViewById(R.id.progressBar);

        int currentLevel = mLevelManager.getLevel();
        int maxLevel = mLevelManager.getMaxLevel();

        if (currentLevel >= maxLevel) {
            pb.setVisibility(View.GONE);
        } else {
            // The cast drops any fraction, so 42.9 shows as 42.
            int progress = (int) mLevelManager.getProgress();
            pb.setProgress(progress);
        }
    }

    /**
     * The format string is filled with the placeholder "X", the star count and the level, and "X"
     * is later replaced by the star image. Each whole signed integer in the result is compared as
     * text. The first match equal to the level is made bold, and the last other match equal to the
     * star count is made bold. Example: level 3 and 3 stars, the first "3" goes to the level,
     * `continue` skips it, and the second "3" goes to the stars.
     */
    private SpannableString getSpannableString(int level, int star){
        String strLevel = String.valueOf(level);
        String strStar = String.valueOf(star);
        String str = getString(R.string.level_info_text, "X", star, level);
        int positionStarImage = str.indexOf("X");

        Pattern p = Pattern.compile("-?\\d+");
        Matcher m = p.matcher(str);

        int positionBoldLevel = -1;
        int positionBoldStar = -1;

        while (m.find()) {
            String num = m.group();
            if (positionBoldLevel < 0 && num.equalsIgnoreCase(strLevel)) {
                positionBoldLevel = m.start();
                continue;
            }

            if (num.equalsIgnoreCase(strStar)) {
                positionBoldStar = m.start();
            }
        }

        SpannableString spannableString = new SpannableString(str);
        if (positionBoldLevel >= 0) {
            Typeface fontBoldCaslon = TypefaceCache.get(mActivity, getString(R.string.font_bold));
            spannableString.setSpan(new CustomTypefaceSpan(fontBoldCaslon), positionBoldLevel, positionBoldLevel + strLevel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (positionBoldStar >= 0) {
            Typeface fontBoldCaslon = TypefaceCache.get(mActivity, getString(R.string.font_bold));
            spannableString.setSpan(new CustomTypefaceSpan(fontBoldCaslon), positionBoldStar, positionBoldStar + strStar.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.level_info_small_star);
        // ImageSpan draws using the drawable's bounds, so without setting them the star would have
        // zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan starImage = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(starImage, positionStarImage, positionStarImage + "X".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * The popup is centred horizontally under the anchor, with its top at the anchor's bottom
     * edge. Example: anchor x=100 and width 80, popup width 200, gives x = 100 + 40 - 100 = 40,
     * using integer division. TOP|LEFT gravity makes x and y offsets from the top-left corner.
     */
    private void setDialogParams() {
        int width = mView.getWidth();
        int height = mView.getHeight();

        Window window = getDialog().getWindow();

        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = mViewX + mViewWidth / 2 - width / 2;
        params.y = mViewY + mViewHeight;
        params.dimAmount = 0.2f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    /**
     * Opening goes from alpha 0 and scale 0.4 to full, and closing runs the reverse. The start
     * values are set explicitly so each run begins from a known state. Passing a null listener
     * when opening clears any listener left on the view's animator.
     */
    private void animate(boolean isOpening, Animator.AnimatorListener listener) {
        int animationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        float startAlpha = isOpening ? 0 : 1;
        float endAlpha = 1 - startAlpha;
        float startScale = isOpening ? 0.4f : 1;
        float endScale = isOpening ? 1 : 0.4f;

        mView.setPivotX(mView.getWidth() / 2);
        // A top-centre pivot makes the popup grow from, and shrink toward, the edge next to the
        // anchor.
        mView.setPivotY(0);

        mView.setScaleX(startScale);
        mView.setScaleY(startScale);
        mView.setAlpha(startAlpha);

        mView.animate().setDuration(animationTime)
                .alpha(endAlpha)
                .scaleX(endScale)
                .scaleY(endScale)
                .setListener(listener)
                .start();
    }

    /**
     * dismiss waits for the animation to end so the popup stays visible while it fades and
     * shrinks.
     */
    private void closePopup(){
        animate(false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
    }

    /**
     * Read both when the view is created and by the dialog's touch handler; returning true turns
     * on closing from outside touches.
     */
    public boolean isCancelableOnTouchOutside() {
        return true;
    }
}
