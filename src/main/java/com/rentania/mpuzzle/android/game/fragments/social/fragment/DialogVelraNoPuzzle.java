/*
 * Shows a preview of a puzzle image with a caption field and an optional friends-only toggle, and
 * uploads the image as a feed post when the user publishes. Publishing may first open a
 * share-agreement dialog, which calls back through onAgreed. The upload itself starts only when
 * the progress overlay's show animation ends. The returned UploadTicket is kept so that the
 * event-bus handlers react only to this dialog's own upload. The bus registration runs from
 * onAttach to onDetach, so results that arrive after detach are not delivered here.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.navigation.DialogRequest;
import com.rentania.mpuzzle.android.network.EventBusHolder;
import com.rentania.mpuzzle.android.network.PuzzleRequests;
import com.rentania.mpuzzle.android.network.UploadTicket;
import com.rentania.mpuzzle.android.network.events.PuzzleListEvent;
import com.rentania.mpuzzle.android.network.events.UploadFailedEvent;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.ShareManager;
import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.android.social.facebook.SocialCallbacks;
import com.rentania.mpuzzle.android.social.objects.FeedPostParams;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.EventTracker;
import com.rentania.utils.analytics.ShareScopeKeys;
import com.rentania.utils.tasks.DeferredRunner;
import com.rentania.utils.CrashLogger;
import com.squareup.picasso.Picasso;

import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.Locale;

import logging.report.ErrorReporter;

public class DialogVelraNoPuzzle extends BaseDialogFragment implements DialogShareAgreement.AgreementListener {
	/**
	 * Width-to-height ratio of the preview image: a width of 700 px gives a height of 700 / 1.4 =
	 * 500 px.
	 */
	private static final float IMAGE_RATIO = 1.4f;
	/**
	 * Null when the arguments carry no source; WORLD hides the friends-only toggle.
	 */
	private FragmentFeedImagePicker.ShareSource mShareSource;

	private ClickableImageView mFriendsCheckbox;
	private CircularImageView mAvatarView;
	private ImageView mImageView;
	private Button mPublishButton;
	private EditText mTextField;

	private String mPuzzlePath;
	/**
	 * Ticket of the upload in flight, matched against incoming bus events; null before any upload
	 * and after success.
	 */
	private UploadTicket mTicket;
	private View mProgressContainer;
	private ProgressBar mProgressView;
	/**
	 * False means the post is public; the toggle can flip it only when the source is not WORLD.
	 */
	private boolean mOnlyFriends;
	private VelraNoListener mListener;
	/**
	 * Zero until the first pre-draw pass with a measured root view computes the size, which is
	 * then reused.
	 */
	private int mImageHeight;
	private int mImageWidth;

	public static Bundle createBundle(String puzzlePath, FragmentFeedImagePicker.ShareSource shareSource) {
		Bundle args = new Bundle();
		args.putString(FragmentFeedImagePicker.PUZZLE_PATH, puzzlePath);
		args.putSerializable(FragmentFeedImagePicker.SHARE_SOURCE, shareSource);
		return args;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		EventBusHolder.getInstance().register(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPuzzlePath = getArguments().getString(FragmentFeedImagePicker.PUZZLE_PATH);
		mShareSource = (FragmentFeedImagePicker.ShareSource) getArguments().get(FragmentFeedImagePicker.SHARE_SOURCE);
		// The target fragment must implement VelraNoListener or this cast throws. With no
		// target, the listener is null and results go unreported.
		mListener = (VelraNoListener) getTargetFragment();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.dialog_feed_share_puzzle;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	public String getPuzzlePath() {
		return mPuzzlePath;
	}

	public boolean isOnlyFriends() {
		return mOnlyFriends;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mImageView = view.findViewById(R.id.image_view);
		mAvatarView = view.findViewById(R.id.avatar_view);
		mPublishButton = view.findViewById(R.id.publish_btn);
		mFriendsCheckbox = view.findViewById(R.id.friends_checkbox);
		mTextField = view.findViewById(R.id.textfield);
		mProgressContainer = view.findViewById(R.id.progress_container);
		mProgressView = view.findViewById(R.id.progress_view);
		mProgressContainer.setVisibility(View.INVISIBLE);

		mProgressContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swallows clicks while the upload is in progress
			}
		});

		view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The size is computed once, from the root width times a ratio read from string
				// resources. For example, a width of 1000 with a ratio of 0.8 gives 800 × 571. If
				// the root still has zero width, the result stays zero and the next pass tries
				// again.
				if (mImageHeight == 0 || mImageWidth == 0) {
					float widthRatio = Float.parseFloat(getContext().getString(R.string.feed_share_popup_image_ratio_width));
					mImageWidth = (int) (view.getWidth() * widthRatio);
					mImageHeight = (int) (mImageWidth / IMAGE_RATIO);
				}
				ViewGroup.LayoutParams params = mImageView.getLayoutParams();
				params.width = mImageWidth;
				params.height = mImageHeight;
				mImageView.setLayoutParams(params);
				// Returning true lets every frame draw; the listener is never removed, so it
				// re-applies the size on each pass.
				return true;
			}
		});

		mImageView.setImageURI(Uri.parse(ShareManager.getPreviewUri(mPuzzlePath)));
		// Posted so the avatar has been laid out and its size is known.
		mAvatarView.post(() -> {
			// %02d pads the size to at least two digits, so a 5 px avatar gives width=05. The id
			// comes from the current social user.
			String avatarUrl = String.format(Locale.US, "https://graph.facebook.com/%s/picture?width=%02d&height=%02d",
					SocialCallbacks.getCurrentUser().getId(), mAvatarView.getWidth(), mAvatarView.getHeight());
			Picasso.get().load(avatarUrl).into(mAvatarView);
		});

		mPublishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAgreement();
			}
		});

		mAvatarView.setBorderWidth(0f);
		mAvatarView.setShadowColor(getResources().getColor(R.color.black));
		mAvatarView.setShadowRadius(1.0f);
		mAvatarView.applyStyle();
		
		mOnlyFriends = false;
		view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		view.findViewById(R.id.close_upload_button).setVisibility(View.INVISIBLE);

		View onlyFriendsView = view.findViewById(R.id.only_friends_view);
		// With WORLD the toggle is hidden and mOnlyFriends stays false, so the post is always
		// public.
		if (mShareSource != null && mShareSource == FragmentFeedImagePicker.ShareSource.WORLD)
			onlyFriendsView.setVisibility(View.GONE);
		else {
			onlyFriendsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnlyFriends = !mOnlyFriends;
					updateFriendsView();
				}
			});
			updateFriendsView();
		}
	}

	private void showAgreement() {
		// When the agreement is needed, this dialog is its target with request code 111.
		// Acceptance comes back through onAgreed; otherwise the upload starts at once.
		if (DialogShareAgreement.shouldShow()) {
			DialogRequest.Builder builder = new DialogRequest.Builder();
			builder.setDialogClass(DialogShareAgreement.class);
			builder.setTargetFragment(DialogVelraNoPuzzle.this);
			builder.setRequestCode(111);
			mNavigation.showDialog(builder.build());
		} else {
			startUpload();
		}
	}

	@Override
	public void onAgreed() {
		startUpload();
	}

	private void startUpload() {
		new DeferredRunner(mNavigation).run(() -> {
			// Disabling the button keeps a second tap from starting a parallel upload. handleError
			// re-enables it.
			mPublishButton.setEnabled(false);
			mProgressContainer.startAnimation(getUploadAnimation());
		});
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBusHolder.getInstance().unregister(this);
	}

	private Animation getUploadAnimation() {
		Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.show_anim);
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mProgressContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The upload is sent from the animation's end callback, so it begins only after
				// the overlay has fully appeared.
				FeedPostParams params = new FeedPostParams();
				params.setPublic(!mOnlyFriends);
				String puzzlePath = ShareManager.getSharedImagePath(mPuzzlePath);
				// Latitude and longitude default to 0. They stay at zero when the image has no
				// location tags or when reading EXIF fails; a failure is logged and reported, and
				// the upload still goes ahead.
				float[] coords = new float[2];
				try {
					ExifInterface exif = new ExifInterface(puzzlePath);
					exif.getLatLong(coords);
				} catch (IOException e) {
					CrashLogger.logException(e);
					ErrorReporter.report(e);
				}
				// Keeping the ticket is what lets handleError and onUploadSucceeded ignore events
				// from other uploads.
				mTicket = PuzzleRequests.uploadPuzzle(mTextField.getText().toString(), params, puzzlePath, coords);

				// The same scope key goes to both analytics trackers, and only after the request
				// has been issued.
				String scope = ShareScopeKeys.getScope(mOnlyFriends);
				EvritoAnalyticsManager.getInstance().trackShare(scope);
				EventTracker.INSTANCE.trackShare(scope);
			}
		});
		return a;
	}

	private void updateFriendsView() {
		if(mOnlyFriends)
			mFriendsCheckbox.setImageResource(R.drawable.social_publish_checkbox_on);
		else
			mFriendsCheckbox.setImageResource(R.drawable.social_publish_checkbox_off);
	}

	@Subscribe
	public void handleError(UploadFailedEvent event) {
		// Only failures for this dialog's ticket count. Restoring the button and hiding the
		// overlay lets the user retry from the same dialog.
		if (event.getTicket().equals(mTicket)) {
			mPublishButton.setEnabled(true);
			mProgressContainer.setVisibility(View.INVISIBLE);
			if (mListener != null)
				mListener.onShareFailed(event.getMessage());
		}
	}

	@Subscribe
	public void onUploadSucceeded(PuzzleListEvent event) {
		if (event.getTicket().equals(mTicket)) {
			// Clearing the ticket first makes any later event with the same ticket fail the match,
			// so the success path runs only once.
			mTicket = null;
			ShareManager.onPuzzleShared(mPuzzlePath);
			// The dialog is dismissed before the listener is told, and the listener gets the
			// friends-only choice and the original puzzle path.
			dismiss();
			if (mListener != null)
				mListener.onShareSucceeded(mOnlyFriends, mPuzzlePath);
		}
	}

	/**
	 * Implemented by the target fragment. Failure passes the event's message; success passes the
	 * audience choice and path.
	 */
	public interface VelraNoListener {
		void onShareFailed(String error);

		void onShareSucceeded(boolean onlyFriends, String puzzlePath);
	}
}
