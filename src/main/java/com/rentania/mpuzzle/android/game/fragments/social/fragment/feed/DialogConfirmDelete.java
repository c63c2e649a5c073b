/*
 * Shows a delete confirmation as a full-width, top-anchored dialog and reports each outcome to its
 * parent fragment through IDialogConfirmDelete. The parent must implement that interface, and the
 * arguments are expected to come from createBundle. The view announces the dialog's start with
 * onDeleteDialogStarted. Button clicks and the back key report delete or cancel, then dismiss.
 * Window placement is applied on the first pre-draw, when the dialog window exists.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

public class DialogConfirmDelete extends BaseDialogFragment implements View.OnClickListener {

	private View view;

	public interface IDialogConfirmDelete {
		void onCancelDelete();

		void onDeletePressed();

		void onDeleteDialogStarted();
	}
	
	/**
	 * Key that createBundle writes and onCreate reads for the skip-touch flag.
	 */
	private static String BUNDLE_SKIP_TOUCH = "Skip touch";
	
	/**
	 * When true, touches outside the dialog pass to whatever lies behind it.
	 */
	private boolean mTouchSkip = true;

	private IDialogConfirmDelete callbackListener;

	public static Bundle createBundle(boolean skipToch) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(BUNDLE_SKIP_TOUCH, skipToch);
		return bundle;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.DialogConfirmDeleteTheme);

		// The parent fragment must implement IDialogConfirmDelete, or this cast throws a
		// ClassCastException.
		callbackListener = (IDialogConfirmDelete) getParentFragment();
		
		// A missing key falls back to true, so touches pass through by default.
		mTouchSkip = getArguments().getBoolean(BUNDLE_SKIP_TOUCH, true);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialog_confirm_delete, null);
		// The listener removes itself on the first pre-draw, so setDialogParams runs once rather
		// than on every redraw.
		view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				view.getViewTreeObserver().removeOnPreDrawListener(this);
				setDialogParams();
				return true;
			}
		});

		// Fires each time the view is created, including after recreation.
		callbackListener.onDeleteDialogStarted();

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.btnDelete).setOnClickListener(this);
		view.findViewById(R.id.btnCancel).setOnClickListener(this);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(getActivity(), R.style.DialogConfirmDeleteTheme) {

			// Back is reported as a cancel before the dialog closes.
			@Override
			public void onBackPressed() {
				callbackListener.onCancelDelete();
				dismiss();
			}
		};
	}

	@Override
	protected int getContentLayoutId() {
		return 0;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected void setWindowLayout() {

	}

	@Override
	public void onClick(View v) {
		// Clicks from any other id fire no callback but still dismiss.
		switch (v.getId()) {
		case R.id.btnDelete:
			callbackListener.onDeletePressed();

			break;
		case R.id.btnCancel:
			callbackListener.onCancelDelete();
			break;
		}

		dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	private void setDialogParams() {
		Window dialogWindow = getDialog().getWindow();

		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

		layoutParams.x = 0;
		layoutParams.y = 0;

		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

		// A zero dim amount alongside FLAG_DIM_BEHIND leaves the content behind undarkened.
		layoutParams.dimAmount = 0f;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		dialogWindow.setAttributes(layoutParams);
		
		if(mTouchSkip) {
			dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		}
	}

}
