/*
 * Shows a small dialog menu with sound, music and snow toggles, plus optional links to stats,
 * about and support whose visibility comes from the arguments bundle built by createBundle.
 * onCreate reads those flags, and onViewCreated binds the views and the shared click listener,
 * then starts the fade-and-scale-in from a one-shot pre-draw listener once layout sizes are known.
 * Toggles flip a value in the activity's AppSettings and redraw the icons, while links navigate
 * and close. Closing by backdrop tap, link or Back animates out first and dismisses only when that
 * animation ends.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.audio.AudioManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.settings.AppSettings;
import com.rentania.mpuzzle.gp.R;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.eventbus.SnowSettingEvent;
import com.rentania.utils.DeviceUtils;

public class TopBarMenuPopup extends BaseDialogFragment {
	public static final String BUNDLE_SHOW_STATS = "show_stats";
	public static final String BUNDLE_SHOW_ABOUT = "show_about";
	public static final String BUNDLE_SHOW_SUPPORT = "show_support";

	private ImageView mSoundIv;
	private ImageView mMusicIv;
	private ImageView mSnowIv;
	private TextView mSnowText;

	private View mButtonsContainer;
	private View mBackground;

	private boolean mShowStats;
	private boolean mShowAbout;
	private boolean mShowSupport;

	/**
	 * Each click plays the click sound first, then dispatches on view id; toggle entries keep the
	 * menu open and refresh icons, while the backdrop and navigation entries start the close
	 * animation.
	 */
	private View.OnClickListener mSettingsOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			AudioManager.getInstance().playClickSound();
			switch (view.getId()) {
				case R.id.menu_sound_container:
					mActivity.getAppSettings().toggleSound();
					updateSettingsUi();
					break;

				case R.id.menu_music_container:
					mActivity.getAppSettings().toggleMusic();
					// Music also has to be pushed to the audio manager, since flipping the stored
					// setting by itself does not change playback.
					AudioManager.getInstance().setMusicEnabled(mActivity.getAppSettings().isMusicEnabled());
					updateSettingsUi();
					break;

				case R.id.menu_bg:
					closePopup();
					return;

				case R.id.menu_support_container:
					mNavigation.showSupport();
					closePopup();
					return;

				case R.id.menu_about_container:
					mNavigation.showAbout();
					closePopup();
					break;

				case R.id.menu_stats_container:
					mNavigation.showStats();
					closePopup();
					break;

				case R.id.menu_snow_container:
					mActivity.getAppSettings().toggleSnow();
					updateSettingsUi();
					// Posted after the toggle is saved, so the event carries the new snow value
					// read back from settings.
					AppEventBus.getInstance().post(new SnowSettingEvent(mActivity.getAppSettings().isSnowEnabled()));
					break;

				default:
					return;
			}
		}

	};


	/**
	 * Both views run over the platform short animation time; show goes alpha 0 to 1 and scale 0.4
	 * to 1, hide reverses both. The pivot at the container's right edge and top makes the menu
	 * grow out of and shrink into its top-right corner, which needs a measured width, so this must
	 * run after layout. Hardware layers are set for the run and cleared in the background's end
	 * listener. Only the buttons animation gets the caller's listener, so closePopup's dismiss
	 * fires when that one ends.
	 */
	private void animate(boolean show, Animator.AnimatorListener listener) {
		int time = getResources().getInteger(android.R.integer.config_shortAnimTime);

		float start_alpha, end_alpha, start_scale, end_scale;

		if (show) {
			start_alpha = 0;
			end_alpha = 1;

			start_scale = 0.4f;
			end_scale = 1;
		} else {
			start_alpha = 1;
			end_alpha = 0;

			start_scale = 1f;
			end_scale = 0.4f;
		}

		mBackground.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		mBackground.setAlpha(start_alpha);
		mBackground.animate()
				.alpha(end_alpha)
				.setDuration(time)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						mBackground.setLayerType(View.LAYER_TYPE_NONE, null);
						mButtonsContainer.setLayerType(View.LAYER_TYPE_NONE, null);
					}
				})
				.start();

		mButtonsContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		mButtonsContainer.setPivotX(mButtonsContainer.getWidth());
		mButtonsContainer.setPivotY(0);

		mButtonsContainer.setAlpha(start_alpha);
		mButtonsContainer.setScaleX(start_scale);
		mButtonsContainer.setScaleY(start_scale);
		mButtonsContainer.animate()
				.scaleX(end_scale)
				.scaleY(end_scale)
				.alpha(end_alpha)
				.setDuration(time)
				.setListener(listener)
				.start();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments must be non-null, so the fragment has to be created with a bundle such as
		// createBundle's; a missing key reads as false and hides that entry.
		mShowStats = getArguments().getBoolean(BUNDLE_SHOW_STATS);
		mShowAbout = getArguments().getBoolean(BUNDLE_SHOW_ABOUT);
		mShowSupport = getArguments().getBoolean(BUNDLE_SHOW_SUPPORT);
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back is routed through closePopup so it gets the click sound and the exit animation
		// instead of an immediate dismiss.
		return new Dialog(getActivity(), getTheme()) {
			@Override
			public void onBackPressed() {
				AudioManager.getInstance().playClickSound();
				closePopup();
			}
		};
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so layout_ attributes on the root element of the layout are not
		// applied.
		return inflater.inflate(R.layout.popup_topbar, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initSettingsUi(view);

		updateSettingsUi();

		// Runs once, just before the first draw, when the container has a width for the pivot;
		// removing itself first stops later redraws from restarting the show animation, and
		// returning true lets that frame draw.
		view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				view.getViewTreeObserver().removeOnPreDrawListener(this);

				removeBasicAnimations();

				animate(true, null);

				return true;
			}
		});
	}

	private void initSettingsUi(View view) {
		mButtonsContainer = view.findViewById(R.id.buttons_container);
		mBackground = view.findViewById(R.id.background);

		mSoundIv = view.findViewById(R.id.menu_sound_icn);
		mMusicIv = view.findViewById(R.id.menu_music_icn);
		mSnowIv = view.findViewById(R.id.menu_snow_icn);
		mSnowText = view.findViewById(R.id.menu_snow_text);

		View background = view.findViewById(R.id.menu_bg);
		background.setOnClickListener(mSettingsOnClickListener);

		View soundView = view.findViewById(R.id.menu_sound_container);
		soundView.setOnClickListener(mSettingsOnClickListener);

		View musicView = view.findViewById(R.id.menu_music_container);
		musicView.setOnClickListener(mSettingsOnClickListener);

		View support_container = view.findViewById(R.id.menu_support_container);
		support_container.setOnClickListener(mSettingsOnClickListener);
		if(!mShowSupport)
			support_container.setVisibility(View.GONE);

		View about_container = view.findViewById(R.id.menu_about_container);
		about_container.setOnClickListener(mSettingsOnClickListener);
		if(!mShowAbout)
			about_container.setVisibility(View.GONE);

		View stats_container = view.findViewById(R.id.menu_stats_container);
		stats_container.setOnClickListener(mSettingsOnClickListener);
		if(!mShowStats)
			stats_container.setVisibility(View.GONE);

		// The snow toggle is only shown and clickable when the snow feature is available
		View snow_container = view.findViewById(R.id.menu_snow_container);
		if (DeviceUtils.isSnowSupported()) {
			snow_container.setVisibility(View.VISIBLE);
			snow_container.setOnClickListener(mSettingsOnClickListener);
		}
	}

	/**
	 * Chooses each icon from the current AppSettings values, so it is called once after binding
	 * and again after every toggle to keep the icons matching the stored state.
	 */
	private void updateSettingsUi() {
		AppSettings settings = mActivity.getAppSettings();

		int musicIconRes = settings.isMusicEnabled() ? R.drawable.menu_music_enabled_icon : R.drawable.menu_music_disabled_icon;
		mMusicIv.setImageResource(musicIconRes);

		int soundIconRes = settings.isSoundEnabled() ? R.drawable.menu_sound_enabled_icon : R.drawable.menu_sound_disabled_icon;
		mSoundIv.setImageResource(soundIconRes);

		// Snow views are refreshed only when snow is supported, matching initSettingsUi, which
		// wires the snow toggle only in that case.
		if (DeviceUtils.isSnowSupported()) {
			boolean snow = settings.isSnowEnabled();
			mSnowText.setText(snow ? R.string.menu_snow_on : R.string.menu_snow_off);
			mSnowIv.setImageResource(snow ? R.drawable.menu_snow_enabled : R.drawable.menu_snow_disabled);
		}
	}

	/**
	 * Overridden as no-ops, so these hooks play nothing on show or dismiss; clicks and Back play
	 * the click sound themselves.
	 */
	@Override
	protected void playShowSound() {
	}

	@Override
	protected void playDismissSound() {
	}

	/**
	 * Parameter order is about, support, stats, which differs from the order of the key constants;
	 * passing false for any of them hides that entry.
	 */
	public static Bundle createBundle(boolean show_about, boolean show_support, boolean show_stats){
		Bundle bundle = new Bundle();
		bundle.putBoolean(BUNDLE_SHOW_ABOUT, show_about);
		bundle.putBoolean(BUNDLE_SHOW_SUPPORT, show_support);
		bundle.putBoolean(BUNDLE_SHOW_STATS, show_stats);
		return bundle;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.popup_topbar;
	}

	/**
	 * dismiss is called only at the end of the hide animation, so the dialog stays up until the
	 * fade-out and shrink have finished.
	 */
	private void closePopup() {
		animate(false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
	}
}
