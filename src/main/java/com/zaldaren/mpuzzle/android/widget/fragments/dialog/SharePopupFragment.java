/*
 * Popup, full screen on normal devices, that previews a puzzle image and offers Facebook, Twitter
 * and generic sharing. newInstance sets the puzzle and the GameArea. onViewCreated draws the
 * preview and routes the three buttons to onClick. Each share action is wrapped in an
 * InternetIsAvailableFlow built with the no-connection message, and runs only from that flow's
 * onInternetIsAvailable callback.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zaldaren.mpuzzle.android.LoadingPage;
import com.zaldaren.mpuzzle.android.data.puzzle.Puzzle;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.scene.gamescreen.GameArea;
import com.zaldaren.mpuzzle.android.utils.SharingUtils;
import com.zaldaren.utils.network.InternetIsAvailableFlow;

public class SharePopupFragment extends GamePopupFragment implements View.OnClickListener {

	/**
	 * Puzzle to preview and share, held only in a field; when null, no preview image is set.
	 */
	Puzzle mPuzzle;

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_dialog_share_full;
	}

	@Override
	protected boolean isFullScreen() {
		return isNormalDevice();
	}

	public static String getFragmentTag() {
		return SharePopupFragment.class.getName();
	}

	@Override
	public String getCurrentFragmentTag() {
		return SharePopupFragment.class.getName();
	}

	public Puzzle getPuzzle() {
		return mPuzzle;
	}

	public static SharePopupFragment newInstance(Puzzle puzzleGameItem, GameArea gameArea) {
		Bundle args = new Bundle();
		SharePopupFragment fragment = new SharePopupFragment();
		fragment.setPuzzle(puzzleGameItem);
		fragment.setArguments(args);
		fragment.setGameArea(gameArea);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.share_more) {
			doIfInternetIsAvailable(R.string.no_internet_connection, new Runnable() {
				@Override
				public void run() {
					SharingUtils.share(mActivity, mPuzzle);
				}
			});
		} else if (id == R.id.facebook) {
			doIfInternetIsAvailable(R.string.no_internet_connection, new Runnable() {
				@Override
				public void run() {
					SharingUtils.shareInFacebook(mActivity, mPuzzle);
				}
			});
		} else if (id == R.id.twitter) {
			doIfInternetIsAvailable(R.string.no_internet_connection, new Runnable() {
				@Override
				public void run() {
					// Twitter sharing also uses the game area, so the area must be non-null here.
					// Its loading state is set to NORMAL before it is handed to SharingUtils.
					mGameArea.setLoadingState(LoadingPage.State.NORMAL, null);
					SharingUtils.shareInTwitter(mActivity, mPuzzle, mGameArea);
				}
			});
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ImageView view_src = (ImageView) view.findViewById(R.id.image_src);
		if (mPuzzle != null) {
			view_src.setImageBitmap(mPuzzle.getNorsaTia().createImageBitmap());
		}

		Button facebook = (Button) view.findViewById(R.id.facebook);
		Button more = (Button) view.findViewById(R.id.share_more);
		Button twitter = (Button) view.findViewById(R.id.twitter);

		// All three buttons share this fragment as listener, and onClick tells them apart by view
		// id.
		facebook.setOnClickListener(this);
		more.setOnClickListener(this);
		twitter.setOnClickListener(this);
	}

	public void setPuzzle(Puzzle puzzle) {
		mPuzzle = puzzle;
	}

	/**
	 * Wraps the action in an anonymous flow subclass, so running the flow decides whether the
	 * action's run is reached.
	 */
	private void doIfInternetIsAvailable(int errorMessageId, final Runnable run) {
		InternetIsAvailableFlow flow = new InternetIsAvailableFlow(mActivity, errorMessageId) {
			@Override
			public void onInternetIsAvailable() {
				run.run();
			}
		};
		flow.run();
	}

}
