/*
 * Steps through four tutorial pages, each an image and a text, by fading the current pair out and
 * the next pair in. mCurrentIndex is the shared position: the continue button moves it forward,
 * and on the last page it dismisses instead. The back key moves it backward. The list of pages is
 * filled in onViewCreated, before onResume installs the key listener that reads it. Reaching the
 * last page hides the what's-new view and turns the button green with the end text. Going back to
 * an earlier page restores the blue continue style.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.gp.R;

import java.util.ArrayList;

public class DailyTutorialFragment extends ContentDialogFragment {

	private Button mContinueButton;
	private View mWhatNew;
	/**
	 * Index into mTutorialViews of the page shown now, from 0 to 3.
	 */
	private int mCurrentIndex = 0;
	private ArrayList<TutorialPage> mTutorialViews = new ArrayList<TutorialPage>();

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.fragment_dialog_content_popup;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_dialog_tutorial_daily;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	/**
	 * Left empty, so close requests do not remove the tutorial; only the last page's button
	 * dismisses it.
	 */
	@Override
	public void close() {
		//do nothing
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container){
		View result = super.getContentView(inflater, container);
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The root view must be focusable and focused, or its key listener never receives the back
		// key.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-up is handled, so one press moves back exactly one page.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (mCurrentIndex == 0) {
							// On the first page the key is not consumed, and the back press falls
							// through to default handling.
							return false;
						}
						mTutorialViews.get(mCurrentIndex).image.animate().alpha(0f);
						mTutorialViews.get(mCurrentIndex).text.animate().alpha(0f);
						mCurrentIndex--;
						mTutorialViews.get(mCurrentIndex).image.animate().alpha(1f);
						mTutorialViews.get(mCurrentIndex).text.animate().alpha(1f);

						// Pages 0 to 2 use the blue continue style; for example, going back from
						// page 3 to page 2 restores it.
						if (mCurrentIndex <= 2) {
							mWhatNew.setVisibility(View.VISIBLE);
							mContinueButton.setBackgroundResource(R.drawable.common_butt_blue);
							mContinueButton.setTextColor(ContextCompat.getColorStateList(mActivity,
									R.color.common_text_butt_blue));
							mContinueButton.setText(getString(R.string.daily_tutorial_continue));
						}

						return true;
					}
				}

				return false;
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ImageView image1 = (ImageView) view.findViewById(R.id.daily_tutorial1_image);
		ImageView image2 = (ImageView) view.findViewById(R.id.daily_tutorial2_image);
		ImageView image3 = (ImageView) view.findViewById(R.id.daily_tutorial3_image);
		ImageView image4 = (ImageView) view.findViewById(R.id.daily_tutorial4_image);

		TextView text1 = (TextView) view.findViewById(R.id.daily_tutorial1_text);
		TextView text2 = (TextView) view.findViewById(R.id.daily_tutorial2_text);
		TextView text3 = (TextView) view.findViewById(R.id.daily_tutorial3_text);
		TextView text4 = (TextView) view.findViewById(R.id.daily_tutorial4_text);

		mWhatNew = view.findViewById(R.id.that_new);

		// The insertion order defines the page order that mCurrentIndex walks.
		mTutorialViews.add(new TutorialPage(image1, text1));
		mTutorialViews.add(new TutorialPage(image2, text2));
		mTutorialViews.add(new TutorialPage(image3, text3));
		mTutorialViews.add(new TutorialPage(image4, text4));

		mContinueButton = (Button) view.findViewById(R.id.continue_button);
		mContinueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With four pages the last index is 3; a press there dismisses instead of
				// advancing.
				if (mCurrentIndex == mTutorialViews.size() - 1) {
					dismiss();
					return;
				}

				mTutorialViews.get(mCurrentIndex).image.animate().alpha(0f);
				mTutorialViews.get(mCurrentIndex).text.animate().alpha(0f);
				mCurrentIndex++;
				mTutorialViews.get(mCurrentIndex).image.animate().alpha(1f);
				mTutorialViews.get(mCurrentIndex).text.animate().alpha(1f);

				// Only the step from page 2 to page 3 makes this true, which switches the button
				// to the green end style.
				if (mCurrentIndex > 2) {
					mWhatNew.setVisibility(View.INVISIBLE);
					mContinueButton.setBackgroundResource(R.drawable.common_butt_green);
					mContinueButton.setTextColor(ContextCompat.getColorStateList(mActivity,
							R.color.common_text_butt_green));
					mContinueButton.setText(getString(R.string.daily_tutorial_end));
				}
			}
		});
	}

	/**
	 * Pairs a page's image with its text, so both are faded together.
	 */
	private class TutorialPage {
		public ImageView image;
		public TextView text;

		TutorialPage(ImageView image, TextView text) {
			this.image = image;
			this.text = text;
		}
	}
}
