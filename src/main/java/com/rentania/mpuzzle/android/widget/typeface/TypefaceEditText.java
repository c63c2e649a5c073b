/*
 * Edit text that applies a font named in its XML attributes through TypefaceCache. It can also
 * hand the back key to a listener before the input method sees it. Once a listener is set, back
 * presses are consumed here and no longer reach the default handling.
 */
package com.rentania.mpuzzle.android.widget.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.rentania.mpuzzle.android.TypefaceStyleables;

public class TypefaceEditText extends AppCompatEditText {

	public interface OnBackListener
	{
		void onBack();
	}

	private OnBackListener backListener;

	public TypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	public TypefaceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		if(isInEditMode()) {
			return;
		}

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, TypefaceStyleables.TypefaceView);

			String fontName = a.getString(0);
			if (fontName != null) {
				setTypeface(TypefaceCache.get(getContext(), fontName));
			}

			a.recycle();
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// With no listener, back falls through to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && backListener != null){
			if (event.getAction() == KeyEvent.ACTION_UP) {
				backListener.onBack();
			}
			// Both the down and up events are consumed so neither half of the press reaches the
			// default handling, but the listener fires only once, on release.
			return true;
		}

		return super.onKeyPreIme(keyCode, event);
	}

	/**
	 * Passing null restores the default back handling.
	 */
	public void setOnBackListener(OnBackListener onBackListener) {
		this.backListener = onBackListener;
	}
}
