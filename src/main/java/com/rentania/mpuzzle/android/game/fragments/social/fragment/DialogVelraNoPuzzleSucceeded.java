/*
 * A follow-up dialog shown after a share, offering to publish more, finish, or close, plus a
 * Facebook-share checkbox. None of the buttons notifies the listener directly. Each one only sets
 * flags and dismisses, and onDismiss turns those flags into at most one listener call. The
 * checkbox starts from a value saved in default shared preferences. An open counter, also kept
 * there, forces the checkbox on at every second opening.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.ShareManager;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public class DialogVelraNoPuzzleSucceeded extends BaseDialogFragment {
	/**
	 * Preference key for the user's last Facebook checkbox choice.
	 */
	private static final String SHARE_FACEBOOK_FLAG = "feed_share_popup_facebook";
	/**
	 * Preference key counting how many times this dialog has been set up.
	 */
	private static final String SHARE_FACEBOOK_OPENED_COUNT_FLAG = "feed_share_popup_facebook_count";
	private FragmentFeedImagePicker.ShareSource mShareSource;
	private String mPuzzlePath;
	private boolean mShareFacebook;
	private ClickableImageView mFbCheckbox;
	private SucceededShareListener mListener;
	/**
	 * Set only by the finish button; publish-more and close leave it false.
	 */
	private boolean mFinish = false;

	public static Bundle createBundle(String puzzlePath, FragmentFeedImagePicker.ShareSource shareSource) {
		Bundle args = new Bundle();
		args.putString(FragmentFeedImagePicker.PUZZLE_PATH, puzzlePath);
		args.putSerializable(FragmentFeedImagePicker.SHARE_SOURCE, shareSource);
		return args;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPuzzlePath = getArguments().getString(FragmentFeedImagePicker.PUZZLE_PATH);
		mShareSource = (FragmentFeedImagePicker.ShareSource) getArguments().get(FragmentFeedImagePicker.SHARE_SOURCE);
		mListener = (SucceededShareListener) getTargetFragment();
	}
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.dialog_feed_share_puzzle_succeeded;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// With Facebook checked, onShareFacebook fires with the finish flag and the shared image
		// path, whichever button closed the dialog. Otherwise onShareFinished fires only after
		// finish, and publish-more or close with the box unchecked report nothing.
		if (mListener != null)
			if (mShareFacebook)
				mListener.onShareFacebook(mFinish, ShareManager.getSharedImagePath(mPuzzlePath));
			else if (mFinish)
				mListener.onShareFinished();
		super.onDismiss(dialog);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mFbCheckbox = view.findViewById(R.id.fb_checkbox);
		final Button publishMoreButton = view.findViewById(R.id.publish_more_btn);
		final Button finishButton = view.findViewById(R.id.finish_btn);
		final View closeButton = view.findViewById(R.id.close_button);
		final View shareFbContainer = view.findViewById(R.id.share_fb_container);
		
		publishMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFinish = true;
				dismiss();
			}
		});
		
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		shareFbContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mShareFacebook = !mShareFacebook;
				updateFacebookView();
				// Saves the toggled value so the next opening starts from it.
				PreferenceManager
						.getDefaultSharedPreferences(mActivity)
						.edit()
						.putBoolean(SHARE_FACEBOOK_FLAG, mShareFacebook)
						.apply();
			}
		});

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);

		mShareFacebook = prefs.getBoolean(SHARE_FACEBOOK_FLAG, false);
		int count = prefs.getInt(SHARE_FACEBOOK_OPENED_COUNT_FLAG, 0);
		// Worked example: a stored count of 0 keeps the saved choice and writes 1; on the next
		// opening, 1 is odd, so the box is forced on and 2 is written. The forced value is not
		// saved unless the user toggles it.
		if (count % 2 == 1) {
			mShareFacebook = true;
		}
		count += 1;
		prefs.edit().putInt(SHARE_FACEBOOK_OPENED_COUNT_FLAG, count).apply();
		updateFacebookView();
		// For the FRIENDS source, the shared_all view is hidden.
		if (mShareSource != null && mShareSource == FragmentFeedImagePicker.ShareSource.FRIENDS)
			view.findViewById(R.id.shared_all).setVisibility(View.GONE);
	}

	/**
	 * Shares the checkbox drawables with the publish dialog's friends-only toggle.
	 */
	private void updateFacebookView() {
		if(mShareFacebook)
			mFbCheckbox.setImageResource(R.drawable.social_publish_checkbox_on);
		else
			mFbCheckbox.setImageResource(R.drawable.social_publish_checkbox_off);
	}

	public interface SucceededShareListener {
		void onShareFacebook(boolean finish, String puzzlePath);
		void onShareFinished();
	}
}
