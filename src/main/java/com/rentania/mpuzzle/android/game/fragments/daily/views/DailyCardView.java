/*
 * Two-sided card whose children come from XML. onFinishInflate looks up the back view, the image
 * and download-progress views, the front view and the button views. switchSide swaps visibility
 * between front and back. updateFrontView swaps in a new front and then looks up the subscribe and
 * open-puzzle views again. When scaleOnTouch is set, a shrink-on-press routine replaces the
 * default touch handling.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.views;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.internal.IdResIds;
import com.rentania.utils.ViewUtils2;

public class DailyCardView extends ShadowRelativeLayout {
	
	private TextView openPuzzleDescription;
	
	private View backView;
	private View frontView;
	private View glowMask;
	
	private TextView dayLabel;
	private ImageView image;
	private ImageView imageMask;
	private View progressFrameEmpty;
	private View downloadProgress;

	private TextView subscribeDescription;
	private Button subscribeButton;

	@Nullable
	private Button openPuzzleButton;

	@Nullable
	private TextView unavailableText;
	
	/**
	 * Scale in effect before the current press, restored when the press ends.
	 */
	private float baseScale = 1;
	
	private boolean scaleOnTouch;

	public DailyCardView(Context context) {
		super(context);
	}

	public DailyCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Centres the first button horizontally and clears its left and right alignment. Both edges of
	 * the second button are aligned to the first, so the second takes the first's width.
	 */
	private void alignButtons(Button button, @Nullable Button button1) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) button.getLayoutParams();
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.addRule(RelativeLayout.ALIGN_RIGHT, 0);
		lp.addRule(RelativeLayout.ALIGN_LEFT, 0);
		button.setLayoutParams(lp);

		if (button1 != null) {
			RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) button1.getLayoutParams();
			lp2.addRule(RelativeLayout.ALIGN_RIGHT, button.getId());
			lp2.addRule(RelativeLayout.ALIGN_LEFT, button.getId());
		}
	}

	private void bindMainViews() {
		dayLabel = (TextView) findViewById(IdResIds.label);
		image = (ImageView) findViewById(IdResIds.image);
		imageMask = (ImageView) findViewById(IdResIds.mask);
		progressFrameEmpty = findViewById(IdResIds.download_progress_empty);
		downloadProgress = findViewById(IdResIds.download_progress);
		glowMask = findViewById(IdResIds.glow_mask);
	}
	
	private void bindSubscribeViews() {
		subscribeButton = (Button) findViewById(IdResIds.btn_subscribe);
		subscribeDescription = (TextView) findViewById(IdResIds.subscribe_description);
		
		openPuzzleButton = (Button) findViewById(IdResIds.btn_open_extra);
		openPuzzleDescription = (TextView) findViewById(IdResIds.open_extra_description);

		unavailableText = (TextView) findViewById(IdResIds.text);
	}

    private boolean handlePressScale(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Captured on press so release restores the prior scale, e.g. 1.2 shrinks to 1.14
                // and returns to 1.2.
                baseScale = getScaleX();
                setScaleX(baseScale * 0.95f);
                setScaleY(baseScale * 0.95f);
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                setScaleX(baseScale);
                setScaleY(baseScale);
                break;
            // Moving keeps the pressed size unchanged.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_SCROLL:
                setScaleX(baseScale * 0.95f);
                setScaleY(baseScale * 0.95f);
                break;
            // Cancel and any other action restore the size captured on press.
            default:
                setScaleX(baseScale);
                setScaleY(baseScale);
                break;
        }

        invalidate();
        // Consuming every event keeps the whole gesture here; the click is raised from ACTION_UP
        // through performClick.
        return true;
    }

	/**
	 * Accepts null because the button and text views are optional in a layout.
	 */
	private void setViewVisible(@Nullable View v, boolean visible) {
		if (v != null) {
			v.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

    public TextView getDayLabel() {
        return dayLabel;
    }

    public View getGlowMask() {
        return glowMask;
    }

    public ImageView getImage() {
        return image;
    }

    public ImageView getImageMask() {
        return imageMask;
    }

    public Button getOpenPuzzleBtn() {
        return openPuzzleButton;
    }

	@Nullable
	public TextView getOpenPuzzleDescription() {
	    return openPuzzleDescription;
    }

    public View getProgressFrame() {
        return progressFrameEmpty;
    }
    
    /**
     * Needs backView, which is set only in onFinishInflate.
     */
    public boolean isBackVisible() {
		return backView.getVisibility() == View.VISIBLE;
	}

    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();

		// Lookup order is back, image group, front, then buttons.
		backView = findViewById(IdResIds.back);

		bindMainViews();

		frontView = findViewById(IdResIds.front);

		bindSubscribeViews();
    }

	@Override
    public boolean onTouchEvent(MotionEvent event) {
		if (scaleOnTouch) {
		    return handlePressScale(event);
		}
		return super.onTouchEvent(event);
	}
	
	public void resetAllListeners() {
		setScaleOnTouch(false);
		setOnClickListener(null);
		
		setSubscribeBtnListener(null);

		if (openPuzzleButton != null) {
            openPuzzleButton.setOnClickListener(null);
        }
	}
    
    public void setCardParams(float x, float y, float scale, float rotation) {
        setTranslationX(x);
        setTranslationY(y);
        ViewUtils2.setScale(this, scale);
        setRotation(rotation);
    }

	public void setDownloadProgress(int progress) {
		// ClipDrawable levels run from 0 to 10000, so 5000 reveals half of the bar.
		ClipDrawable drawable = (ClipDrawable) downloadProgress.getBackground();
		drawable.setLevel(progress);
	}

	public void setDownloadProgressVisibility(boolean visible) {
		setViewVisible(progressFrameEmpty, visible);
    	setViewVisible(downloadProgress, visible);
	}
	
	public void setOpenPuzzleBtnText(int resId) {
		if (openPuzzleButton != null && subscribeButton != null) {
			if (subscribeButton.getVisibility() == View.VISIBLE) {
				String text = getResources().getString(resId);

				// Compares character counts; the button with the longer text becomes the centred
				// anchor and the other matches its edges. For example, "Open" (4) against
				// "Subscribe" (9) makes the subscribe button the anchor; a tie favours the open
				// button.
				boolean isOpenBtnBigger = text.length() >= subscribeButton.getText().length();

				Button biggerView = isOpenBtnBigger ? openPuzzleButton : subscribeButton;
				Button smallerView = isOpenBtnBigger ? subscribeButton : openPuzzleButton;

				openPuzzleButton.setText(text);

				alignButtons(biggerView, smallerView);
			} else {
				openPuzzleButton.setText(resId);

				alignButtons(openPuzzleButton, null);
			}
		}
	}
	
	public void setScaleOnTouch(boolean scale) {
    	scaleOnTouch = scale;
    }

	public void setSubscribeBtnListener(OnClickListener listener) {
		if (subscribeButton != null) {
            subscribeButton.setOnClickListener(listener);
        }
	}
	
	public void setSubscribeBtnText(int resId) {
		subscribeButton.setText(resId);
	}
	
	public void setSubscribeVisibility(boolean visible) {
    	setViewVisible(subscribeButton, visible);
    	setViewVisible(subscribeDescription, visible);
    }

	public void setUnavailableText(String text) {
		if (unavailableText != null) {
			unavailableText.setText(text);
		}
	}
	
	/**
	 * Shows the front when the back was visible and the back otherwise; does nothing without a
	 * front view.
	 */
	public void switchSide() {
		if (frontView == null) return;
		
		boolean isBackVisible = isBackVisible();
		
		setViewVisible(frontView, isBackVisible);
		setViewVisible(backView, !isBackVisible);
	}
	
	public void updateFrontView(View view) {
		if (frontView == null) return;
		
		// The new front inherits the old front's visibility, so the side currently shown stays the
		// same.
		view.setVisibility(frontView.getVisibility());
		
		ViewGroup.LayoutParams params = frontView.getLayoutParams();
		
		removeView(frontView);
		frontView = view;
		// Inserted as child index 1 with the old front's layout params.
		addView(frontView, 1, params);

		// Button references are looked up again so they reflect the new front.
		bindSubscribeViews();
	}

}
