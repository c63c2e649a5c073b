/*
 * Reveals text one character at a time, each fading from transparent to opaque. setTextAnimated
 * wraps the text in a SpannableString with one FadeInSpan per character, hands it to the TextView
 * and records a start time. Each onDraw then sets every span's alpha from the elapsed time and
 * posts another frame until the last span has had its full fade. At the end every span is forced
 * opaque, one final frame is posted and the listener is notified. getText returns the plain text
 * last given, not the spanned copy.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

public class FadeInTextView extends AppCompatTextView {
	private CharSequence mText;
	private boolean mAnimating = false;
	private SpannableString mFadeIdText;
	private Interpolator mInterpolator;
	/**
	 * Milliseconds each character takes to fade in; it is also the delay between one character
	 * starting and the next.
	 */
	private long mDurationPerSpan;
	/**
	 * Animation-clock time, from AnimationUtils, at which the current reveal began.
	 */
	private long mStart;

	private FadeTextListener fadeTextListener;

	public FadeInTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FadeInTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		mInterpolator = new LinearInterpolator();
		mDurationPerSpan = 30;
	}

	public void setFadeTextListener(FadeTextListener fadeTextListener)
	{
		this.fadeTextListener = fadeTextListener;
	}

	@Override
	@ViewDebug.CapturedViewProperty
	public CharSequence getText() {
		return mText;
	}

	public void setTextAnimated(CharSequence text)
	{
		mText = text;

		mFadeIdText = new SpannableString(text);
		// Removes any FadeInSpan the copy brought along from a spanned input, so each character
		// ends up with exactly one.
		resetSpans();

		setLetterSpans();

		super.setText(mFadeIdText, TextView.BufferType.SPANNABLE);

		mAnimating = true;
		mStart = AnimationUtils.currentAnimationTimeMillis();

		// Starts the frame loop; onDraw keeps reposting itself until the reveal ends.
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private void resetSpans() {
		SpannableString fadeText = mFadeIdText;
		FadeInSpan[] spans = fadeText.getSpans(0, fadeText.length(), FadeInSpan.class);
		for(FadeInSpan span : spans) {
			fadeText.removeSpan(span);
		}
	}

	private void setLineSpans() {
		SpannableString fadeText = mFadeIdText;
		String[] lines = fadeText.toString().split("\\n");
		int start = 0;
		for(int i = 0; i < lines.length; ++i) {
			fadeText.setSpan(new FadeInSpan(), start, start + lines[i].length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
			start+= lines[i].length();
			if(i < lines.length - 1) {
				start++;
			}
		}
	}

	/**
	 * Adds one span per character, e.g. "abc" gets [0,1), [1,2) and [2,3). Spans start at alpha 0,
	 * so text stays invisible until a draw assigns alphas.
	 */
	private void setLetterSpans() {
		SpannableString fadeText = mFadeIdText;
		int length = fadeText.length();
		for(int i = 0; i < length; i++) {
			fadeText.setSpan(new FadeInSpan(), i, i+1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Alphas are updated after the text is drawn, so each frame shows the values from the
		// previous pass, and the reposted frame picks up the new ones.
		super.onDraw(canvas);
		if(!mAnimating)
			return;
		
		long now = AnimationUtils.currentAnimationTimeMillis();
		long animTime = now - mStart;

		SpannableString fadeText = mFadeIdText;
		FadeInSpan[] spans = fadeText.getSpans(0, fadeText.length(), FadeInSpan.class);
		for(int index = 0; index < spans.length; ++index)
		{
			spans[index].setAlpha(calculateAlpha(index, animTime));
		}

		// The total duration is 30 ms times the span count, so 10 characters finish after 300 ms.
		// Empty text has no spans and finishes on the first draw, notifying the listener
		// immediately.
		if (animTime < mDurationPerSpan * spans.length) 
		{
			ViewCompat.postInvalidateOnAnimation(this);
		} 
		else 
		{
			mAnimating = false;
			for (int i = 0; i < spans.length; ++i) 
			{
				spans[i].setAlpha(1f);
			}
			
			// One more frame is needed because the text was already drawn this pass with the old
			// alphas; this redraw shows it fully opaque.
			ViewCompat.postInvalidateOnAnimation(this);

			if (fadeTextListener != null) 
			{
				fadeTextListener.onFinished();
			}
		}
	}
	
	private float calculateAlpha(int index, long time) 
	{
		// Clamps each character's own elapsed time to the range 0 to mDurationPerSpan. At 30 ms
		// per span and time 75, index 1 gets 45, clamped to 30, giving alpha 1. Index 2 gets 15,
		// giving 0.5. Index 3 gets -15, clamped to 0, giving 0.
		long tempTime = Math.max(Math.min(time - index * mDurationPerSpan, mDurationPerSpan), 0);
		return mInterpolator.getInterpolation(tempTime / (float) mDurationPerSpan);
	}

	private class FadeInSpan extends CharacterStyle implements UpdateAppearance
	{
		private float mAlpha = 0;

		public void setAlpha(float alpha) 
		{
			mAlpha = Math.max(Math.min(alpha, 1), 0);
		}

		@Override
		public void updateDrawState(TextPaint tp) 
		{
			final int textColor = tp.getColor();
			// Replaces the alpha byte of the paint colour with the span's alpha, discarding the
			// text colour's own alpha; mAlpha 0.5 gives 127 in the top byte.
			final int textAlpha = ((int) (255 * mAlpha)) << 24;
			tp.setColor(textColor & 0x00FFFFFF | textAlpha);
		}
	}

	public interface FadeTextListener
	{
		void onFinished();
	}
}
