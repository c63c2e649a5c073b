/*
 * A TextView MovementMethod that reacts only to ACTION_DOWN. It maps the touch to a character
 * offset, finds a URLSpan there and passes its URL to an overridable hook and then to an optional
 * listener. Key, trackball, focus and generic motion events are ignored and reported as not
 * handled, so a link fires on press rather than on release.
 */
package com.rentania.mpuzzle.android.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkUrlMovementMethod implements MovementMethod {
	
	private OnClickLinkListener mClickLinkListener = null;
	
	public LinkUrlMovementMethod(){}
	
	public LinkUrlMovementMethod(OnClickLinkListener listener)
	{
		mClickLinkListener = listener;
	}
	
	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// This turns view coordinates into layout coordinates. For example, a touch at x=50
			// with 16 px of total left padding becomes 34.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y); 
			int off = layout.getOffsetForHorizontal(line, x);

			// A zero-length range at off returns the spans covering that character. When spans
			// overlap, only the first one returned is used.
			URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
			// Returning false leaves the touch unconsumed when no link is under it.
			if (link.length < 1)
				return false;
			clickLink(link[0].getURL());
			return true;
		}
		return false;
	}
	
	/**
	 * The subclass hook runs before the listener, and the listener is optional.
	 */
	private void clickLink(String url)
	{
		onClickLink(url);
		if (mClickLinkListener != null)
		{
			mClickLinkListener.onClickLink(url);
		}
	}
	
	/**
	 * Empty by default; subclasses override it to handle a link without setting a listener.
	 */
	protected void onClickLink(String url)
	{
	}
	
	
	public OnClickLinkListener getClickLinkListener() {
		return mClickLinkListener;
	}

	public void setClickLinkListener(OnClickLinkListener clickLinkListener) {
		mClickLinkListener = clickLinkListener;
	}


	@Override
	public void initialize(TextView widget, Spannable text) {
		
	}

	@Override
	public boolean onKeyDown(TextView widget, Spannable text, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyOther(TextView view, Spannable text, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(TextView widget, Spannable text, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onTakeFocus(TextView widget, Spannable text, int direction) {
	}

	@Override
	public boolean onTrackballEvent(TextView widget, Spannable text, MotionEvent event) {
		return false;
	}

	@Override
	public boolean canSelectArbitrarily() {
		return false;
	}

	@Override
	public boolean onGenericMotionEvent(TextView widget, Spannable text, MotionEvent event) {
		return false;
	}
	
	public interface OnClickLinkListener
	{
		void onClickLink(String url);
	}

}
