/*
 * Text helpers for spans. One path turns "[img src=name/]" tags into inline drawables found by
 * resource name. Another moves two-digit decimal parts into a raised, underlined superscript after
 * removing the locale's separator. measureTextHeight lays text out at a given width and returns
 * its height.
 */
package com.rentania.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableUtils
{
	/**
	 * Apply Image spans from string:
	 * [img src=imageid/]
	 * @return true if at least one span was applied, otherwise false
	 */
	private static boolean applyImageSpans(Context ctx, Spannable spannable)
	{
		boolean result = false;
		// The name allows only letters, digits and underscores, which is also the form of a
		// drawable resource name.
		Matcher matcher = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E").matcher(spannable);
		while(matcher.find())
		{
			// Can we apply the span?
			// If an already set span reaches beyond the border
			// then it would be invalid
			ImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
			boolean spanValid = true;
			for(ImageSpan span : spans)
			{
				if(spannable.getSpanStart(span) < matcher.start()
						|| spannable.getSpanEnd(span) > matcher.end() )
				{
					// A span crossing the image match was found -> invalid
					spanValid = false;
					break;
				}
				else
				{
					// An image span lying wholly inside the tag is dropped so the new span can
					// take its place.
					spannable.removeSpan(span);
				}
			}
			
			CharSequence cs = spannable.subSequence(matcher.start(1), matcher.end(1));
			String imageName = cs.toString().trim();
			// The name is looked up among drawable resources of the app's own package.
			int drId = ctx.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());	
			
			// getIdentifier gives 0 for a missing drawable; such a tag keeps its text.
			if(spanValid && drId != 0)
			{
				// The span covers the whole tag text, so the tag's characters are drawn as the
				// image and not as text.
				spannable.setSpan(new ImageSpan(ctx, drId, DynamicDrawableSpan.ALIGN_BASELINE), 
					matcher.start(), 
					matcher.end(), 
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				result = true;
			}
		}
		return result;		
	}
	
	public static SpannableStringBuilder applyDecimalSuperscript( String _value, boolean _bUpperCase ) 
	{
		char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
		// The separator is escaped so that a "." matches literally; for "." the pattern is
		// "\.[0-9]{2}".
		String decimalsPattern = String.format("\\%c[0-9]{2}", decimalSeparator);
		
		Matcher matcher = Pattern.compile(decimalsPattern).matcher(_value);
		List<SpanRange> spanRanges = new ArrayList<SpanRange>();
		String value = _value;
		if(_bUpperCase)
			value 	= value.toUpperCase();
		int spanCount = 0;
		while (matcher.find())
		{
			String fff = matcher.group();
			value = value.replace(fff, fff.substring(1));			
			// Matches come from the original string, and each earlier match removed one separator.
			// For "1.99 and 2.50" the spans become 1..3 and 10-1=9..11, covering "99" and "50" in
			// "199 and 250".
			int start = matcher.start() - spanCount; 
			spanRanges.add( new SpanRange(start, start + 2) );
			spanCount ++;
		}
		
		SpannableStringBuilder sb = new SpannableStringBuilder( value );
		
		for (SpanRange range : spanRanges) 
		{
			sb.setSpan(new TopAlignSuperscriptSpan(), range.getStart(), range.getEnd(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(new UnderlineSpan(), range.getStart(), range.getEnd(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}	
		return sb;
	}	
	
	
	private static class TopAlignSuperscriptSpan extends SuperscriptSpan
	{
		protected int shrinkFactor = 2;		
		protected float alignRatio = 0.2f;
		
		@Override
		public void updateDrawState(TextPaint paint) 
		{
			/**
			 * Obviously the baseline values differ depending on the font.
			 */
			float fontBottom = paint.ascent();
			paint.setTextSize(paint.getTextSize() / shrinkFactor);
			Paint.FontMetrics shrunkMetrics = paint.getFontMetrics();
			float shrunkBottom = shrunkMetrics.ascent;
			// With an ascent of -40 and a shrunk ascent of -20, the target is -32 and the shrunk
			// point is -16, so the shift is -16 and the text rises 16 pixels.
			float superscriptBaseline = fontBottom - alignRatio * fontBottom;
			paint.baselineShift = (int)(paint.baselineShift + (superscriptBaseline - (shrunkBottom - shrunkBottom*alignRatio)));
		}

		@Override
		public void updateMeasureState(TextPaint paint) 
		{
			// Measuring with the same size and shift keeps the reserved width in step with what is
			// drawn.
			updateDrawState(paint);
		}
	}	
	
	/**
	 * Creates a spannable and applies image spans
	 * for string in format:
	 * [img src=imageid/]
	 */
	public static Spannable newSpannableWithImages(CharSequence charSequence, Context ctx)
	{
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(charSequence);
		// The result of applyImageSpans is ignored; the spannable is returned even when no tag
		// matched.
		applyImageSpans(ctx, spannable);
		return spannable;
	}
	
	public static int measureTextHeight(CharSequence text, int width, float textSize)
	{
		TextPaint textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		// The layout wraps at the given width with no extra line spacing and no font padding, so
		// the height is the sum of the line heights.
		StaticLayout layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
		return layout.getHeight();
	}
}
