/*
 * Card that inflates its cover layout into itself and reads an optional brightness attribute from
 * XML, defaulting to 1, which goes to the inherited brightness filter. setImageResource forwards
 * to the inner image view that is looked up after inflation.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jaldavo.sdk.internal.CardIds;
import app.daily.resources.DailyLayouts;
import com.jaldavo.sdk.internal.StyleableIds;

public class CoverCardView extends ShadowRelativeLayout {

	private ImageView image;

	public CoverCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View.inflate(context, DailyLayouts.cover_card_view, this);

		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
				StyleableIds.CoverCardView, 0, 0);

		try {
			float brightness = typedArray.getFloat(StyleableIds.CoverCardView_brightness, 1);
			setBrightness(brightness);
		} finally {
			// Recycled in finally so the TypedArray is released even if setBrightness throws.
			typedArray.recycle();
		}
		
		image = (ImageView) findViewById(CardIds.image);
	}
	
	public void setImageResource(int resId) {
		image.setImageResource(resId);
	}
	
}
