/*
 * Offers to share a puzzle's image through Facebook, Twitter or a general share, with the image
 * shown as a preview. The rotation flag and difficulty travel in the arguments Bundle and are read
 * back in onCreate, but the puzzle is handed over only through setNorsaTia. After the system
 * recreates the fragment, the puzzle can therefore be null while the other values remain. Every
 * button goes through one click handler that ignores rapid repeat taps. It passes the matching
 * SharingUtils call to InternetFlow with a no-connection message, and the dialog is dismissed
 * after the share call.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.utils.SharingUtils;
import com.rentania.mpuzzle.android.gamelibrary.R;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.utils.InternetFlow;

public class SharePopupFragment extends ContentDialogFragment implements View.OnClickListener {

	public static final String BUNDLE_ROTATION = "rotation";
	public static final String BUNDLE_DIFFICULTY_LEVEL = "difficultyLevel";
	/**
	 * Kept in memory only and not in the arguments, so it is not restored when the fragment is
	 * recreated.
	 */
	private NorsaTia mPuzzle;
	private DifficultyLevel mLevel;
	private boolean mRotation;
	/**
	 * Time in milliseconds of the last accepted click; it starts at 0, so the first click always
	 * passes.
	 */
	private long mLastClickTime;
	
	/**
	 * Use this factory instead of the constructor, since it sets both the arguments Bundle and the
	 * puzzle.
	 */
	public static SharePopupFragment newInstance(NorsaTia puzzle, DifficultyLevel level, boolean rotation){
		Bundle args = new Bundle();
		args.putBoolean(BUNDLE_ROTATION, rotation);
		args.putSerializable(BUNDLE_DIFFICULTY_LEVEL, level);
		SharePopupFragment fragment = new SharePopupFragment();
		fragment.setArguments(args);
		fragment.setNorsaTia(puzzle);
		
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getArguments();
		mRotation = bundle.getBoolean(BUNDLE_ROTATION);
		mLevel = (DifficultyLevel) bundle.getSerializable(BUNDLE_DIFFICULTY_LEVEL);
	}

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_share_content;
    }

    @Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		final ImageView image = (ImageView) view.findViewById(R.id.image_src);
		// Guards against the recreated case where setNorsaTia was never called. The preview then
		// stays empty.
		if(mPuzzle != null)
			image.setImageBitmap(mPuzzle.createImageBitmap());
		
		final View fb = view.findViewById(R.id.facebook);
		final View more = view.findViewById(R.id.share_more);
		final View tw = view.findViewById(R.id.twitter);
		
		fb.setOnClickListener(this);
		more.setOnClickListener(this);
		tw.setOnClickListener(this);
	}

	@Override
	protected boolean isFullScreen() {
		// Full-screen mode follows the base class's isOriginalNormalDevice check.
		return isOriginalNormalDevice();
	}
	
	public void setNorsaTia(NorsaTia puzzle) {
		mPuzzle = puzzle;
	}

	@Override
	public void onClick(View view) {
		// A click less than 1000 ms after the last accepted one is dropped. For example, a click
		// accepted at 5000 blocks one at 5800 and admits one at 6000, because 6000 - 5000 is not
		// below 1000. Dropped clicks do not reset the window.
		long clickTime = System.currentTimeMillis();

		if(clickTime - mLastClickTime < 1000)
			return;

		mLastClickTime = clickTime;
		// The timestamp is already stored at this point, so a click on any other view id also
		// opens a new 1000 ms window, even though it does nothing.
		int resId = view.getId();
		if(resId == R.id.share_more) {
			// The share and the dismiss are wrapped in a Runnable handed to InternetFlow along
			// with the activity and the no-connection message.
			new InternetFlow(mActivity, R.string.no_internet_connection)
					.run(new Runnable() {
						@Override
						public void run() {
							SharingUtils.share(mActivity, mPuzzle, mLevel, mRotation);
							dismiss();
						}
					});
		} else if(resId == R.id.facebook) {
			new InternetFlow(mActivity, R.string.no_internet_connection)
					.run(new Runnable() {
						@Override
						public void run() {
							SharingUtils.shareInFacebook(mActivity, mPuzzle, mLevel, mRotation);
							dismiss();
						}
					});
		} else if(resId == R.id.twitter) {
			new InternetFlow(mActivity, R.string.no_internet_connection)
					.run(new Runnable() {
						@Override
						public void run() {
							SharingUtils.shareInTwitter(mActivity, mPuzzle, mLevel, mRotation);
							dismiss();
						}
					});
		}
	}

}
