/*
 * Shows a full-screen consent screen built in code, with a title, a message, an Accept button and
 * a Learn more link. Constructing the dialog marks the user as subject to GDPR through AdHandler,
 * and Accept lifts the data-collection restriction and dismisses the dialog. Learn more replaces
 * the content with a WebView of the policy page. Back then restores the built layout and destroys
 * that WebView. The layout is built once in onCreate, using landscape or portrait sizes based on
 * the orientation at that moment.
 */
package com.xi.adhandler;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.xi.adhandler.util.XILog;
import com.xi.utils.AdUtils;

public class GdprDialog extends Dialog
{
	public interface UserChoiceListener
	{
		void onUserChoiceReady(boolean subjectToGdpr);
	}
	private Activity activity;
	/**
	 * Kept so onBackPressed can restore it after the policy WebView has replaced it as content.
	 */
	private LinearLayout layout;
	private static final int accentColor = Color.rgb(255,127,3);
	/**
	 * True only while the policy WebView is the content view.
	 */
	private boolean showingPolicy = false;
	private WebView policyView;

	public GdprDialog(Activity activity)
	{
		super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// The user is flagged as subject to GDPR as soon as the object exists, before it is shown
		// or accepted.
		AdHandler.setSubjectToGdpr(true);
		this.activity = activity;
	}

	private void buildPortraitLayout(LayoutParams layoutParams)
	{
		addTitle(activity, layout, layoutParams,false);
		addMessage(activity, layout, layoutParams, false);
		addAcceptButton(activity, layout, false);
		addLearnMoreLink(activity, layout, false);
		setContentView(layout);
	}

	@Override
	public void onBackPressed()
	{
		// When the consent layout is showing, Back does not close the dialog, because
		// super.onBackPressed is never called.
		if (showingPolicy)
		{
			setContentView(layout);
			showingPolicy = false;
			if (policyView != null)
			{
				policyView.destroy();
				policyView = null;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.buildLayout();
	}

	private void buildLayout()
	{
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		// The root fills the screen. The second params object goes only to the title, since the
		// message builds its own.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setBackgroundColor(Color.WHITE);
		layout.setLayoutParams(layoutParams);

		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Orientation is read only here, so rotating later does not rebuild the views. Views are
		// added in call order: title, message, button, then link, from top to bottom.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			this.buildLandscapeLayout(layoutParams);
		else
			this.buildPortraitLayout(layoutParams);
	}

	private void addTitle(Activity activity, LinearLayout layout, LayoutParams layoutParams, boolean isLandscape)
	{
		TextView textView = new TextView(activity);
		int padding = AdUtils.toPixelUnits(activity, 15);
		// Landscape uses smaller sizes throughout: title 18 vs 20 sp, message padding 15/25 vs
		// 20/30, and button padding 9 vs 13.
		int textSize = isLandscape ? 18 : 20;

		textView.setPadding(padding,padding,padding,padding);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		textView.setBackgroundColor(accentColor);
		textView.setText("Privacy Policy");
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		textView.setLayoutParams(layoutParams);
		layout.addView(textView);
	}

	private void buildLandscapeLayout(LayoutParams layoutParams)
	{
		addTitle(activity, layout, layoutParams, true);
		addMessage(activity, layout, layoutParams, true);
		addAcceptButton(activity, layout, true);
		addLearnMoreLink(activity, layout, true);
		setContentView(layout);
	}

	private void addMessage(Activity activity, LinearLayout layout, LayoutParams layoutParams, boolean isLandscape)
	{
		TextView textView = new TextView(activity);

		textView.setText("By choosing Accept, I agree with the Privacy Policy.\nIt explains how your data is processed along with your rights over that data.");
		textView.setVerticalScrollBarEnabled(true);
		// Zero height with weight 1 makes the message take all leftover height, which pushes the
		// button and link to the bottom.
		LayoutParams innerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		innerLayoutParams.weight = 1;
		textView.setLayoutParams(innerLayoutParams);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		int paddingRight = AdUtils.toPixelUnits(activity, isLandscape ? 15 : 20);
		int paddingBottom = AdUtils.toPixelUnits(activity, isLandscape ? 25 : 30);
		// The value called paddingRight is applied to the left, top and right sides alike.
		textView.setPadding(paddingRight, paddingRight, paddingRight, paddingBottom);
		textView.setLineSpacing(5f, 1f);
		layout.addView(textView);
	}

	private void addLearnMoreLink(Activity activity, LinearLayout layout, boolean isLandscape)
	{
		TextView viewTextView = new TextView(activity);

		viewTextView.setText("Learn more");
		viewTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		viewTextView.setTextColor(Color.BLACK);
		LayoutParams innerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		viewTextView.setPadding(0, AdUtils.toPixelUnits(activity, 20), 0, AdUtils.toPixelUnits(activity, 23));
		innerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		viewTextView.setLayoutParams(innerLayoutParams);

		layout.addView(viewTextView);
		viewTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A new WebView is created on every tap and kept in policyView so onBackPressed
				// can destroy it.
				WebView webView = new WebView(activity);
				webView.loadUrl("https://company.example/policy/");

				showingPolicy = true;
				policyView = webView;
				setContentView(webView);
			}
		});
	}

	private void addAcceptButton(Activity activity, LinearLayout layout, boolean isLandscape)
	{
		Button button = new Button(activity);

		button.setText("Accept");
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(accentColor);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int paddingTopBottom = AdUtils.toPixelUnits(activity, isLandscape ? 9 : 13);
		button.setPadding(0, paddingTopBottom, 0, paddingTopBottom);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				XILog.d("GdprDialog", "GDPR accepted");
				// Only the restriction flag changes here. The subject-to-GDPR flag set in the
				// constructor stays true.
				AdHandler.setRestrictDataCollection(false);
				dismiss();
			}
		});

		layout.addView(button);
	}
}
