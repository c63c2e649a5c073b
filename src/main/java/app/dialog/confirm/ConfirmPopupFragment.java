/*
 * Shows a modal confirmation dialog whose titles, descriptions, button labels, button layouts,
 * orientation and blur flag all come from the arguments bundle, and reports how it closed (YES, NO
 * or CANCELED) to a listener together with the caller's request code. onCreate reads the arguments
 * and finds the listener, getContentView inflates the binding and adds both buttons, and
 * onViewCreated fills in the texts and wires the clicks, so the buttons must exist before
 * onViewCreated runs. A button tap reports its result and then dismisses. close, which the back
 * key also reaches, reports CANCELED after the base close.
 */
package app.dialog.confirm;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.binding3.ConfirmPopupBinding;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.SpanHelper;

public class ConfirmPopupFragment extends BaseDialogFragment {

	/**
	 * Callback for the outcome. The request code lets one listener tell several popups apart.
	 */
	public interface OnConfirmPopupResultListener {
		void onConfirmPopupResult(int requestCode, ConfirmResult result);
	}

	public enum ConfirmResult {
		YES,
		NO,
		CANCELED
	}

	/**
	 * Read from the arguments in onCreate. It is passed back with each notified result and also
	 * picks the name in getDialogName.
	 */
	protected int requestCode;
	protected ConfirmPopupBinding binding;
	protected TextView positiveView;
	protected TextView negativeView;
	/**
	 * Stays null when resolveListener finds no implementer, and notifyResult then drops results
	 * silently.
	 */
	private OnConfirmPopupResultListener listener;
	
	private String positiveText;
	private String negativeText;
	private int positiveLayout;
	private int negativeLayout;
	private boolean blurBackground;
	private int orientation;

	/**
	 * Reports YES to the listener first, then dismisses the dialog.
	 */
	private void onYesClicked(View view) {
		onYes();
		dismiss();
	}

	private void onNoClicked(View view) {
		onNo();
		dismiss();
	}

	private void notifyResult(ConfirmResult result) {
		if (listener != null)
			listener.onConfirmPopupResult(requestCode, result);
	}

	/**
	 * A missing key leaves the text null, which setTextOrHide turns into a hidden button.
	 */
	private void readButtonTexts() {
		Bundle args = getArguments();
		positiveText = args.getString("positive_btn");
		negativeText = args.getString("negative_btn");
	}

	protected int getDefaultNegativeLayout() {
		return ViewIdResources.popup_btn_orange;
	}

	protected int getDefaultPositiveLayout() {
		return ViewIdResources.popup_btn_green;
	}

	/**
	 * The negative button is inserted at index 0 first and the positive one at index 0 after it,
	 * so the positive button ends up first in the container and the negative second. Relies on the
	 * layouts and orientation that onCreate stored.
	 */
	protected void createButtons() {
		binding.buttonsContainer.setOrientation(orientation);

		negativeView = (TextView) getLayoutInflater().inflate(negativeLayout, binding.buttonsContainer, false);
		negativeView.setId(AppResourceIds.btn_negative);
		binding.buttonsContainer.addView(negativeView, 0);

		positiveView = (TextView) getLayoutInflater().inflate(positiveLayout, binding.buttonsContainer, false);
		positiveView.setId(AppResourceIds.btn_positive);
		binding.buttonsContainer.addView(positiveView, 0);
	}

	/**
	 * The only way results reach the listener is through onCanceled, onNo and onYes, so subclasses
	 * can override them to change what a result does.
	 */
	protected void onCanceled() {
		notifyResult(ConfirmResult.CANCELED);
	}

	protected void onNo() {
		notifyResult(ConfirmResult.NO);
	}

	protected void onYes() {
		notifyResult(ConfirmResult.YES);
	}

	/**
	 * Takes the first listener found in this order: parent fragment, then target fragment, then
	 * the hosting activity. A later source is checked only while listener is still null.
	 */
	protected void resolveListener() {
		Fragment parent = getParentFragment();
		if (parent instanceof OnConfirmPopupResultListener) {
			listener = (OnConfirmPopupResultListener) parent;
		}

		Fragment target = getTargetFragment();
		if (listener == null && target instanceof OnConfirmPopupResultListener) {
			listener = (OnConfirmPopupResultListener) target;
		}

		if (listener == null) {
			FragmentLikeActivity activity = requireFragmentActivity();
			if (activity instanceof OnConfirmPopupResultListener) {
				listener = (OnConfirmPopupResultListener) activity;
			}
		}
	}
	
	/**
	 * Null or empty text sets GONE so the view takes no layout space. Other text is passed through
	 * SpanHelper.getTextWithImages with the context before being shown.
	 */
	protected void setTextOrHide(TextView textView, String text) {
		if (TextUtils.isEmpty(text)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(SpanHelper.getTextWithImages(text, getContext()));
		}
	}

	@Override
	public void close() {
		// The base close runs first, then CANCELED is reported.
		super.close();
		onCanceled();
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container) {
		binding = ConfirmPopupBinding.inflate(inflater, container, false);

		createButtons();
		return binding.getRoot();
	}

	@Override
	public String getDialogName()
	{
		// Request code 3 gets its own dialog name, and every other code shares the class name.
		if (requestCode != 3) {
			return "ConfirmPopupFragment";
		} else {
			return "PlayOfflinePack";
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// request_code falls back to 0 when absent. The layout keys fall back to the overridable
		// defaults only when the bundle lacks them, which PopupBuilder arranges for layouts of 0
		// or less.
		requestCode = getArguments().getInt("request_code");
		positiveLayout = getArguments().getInt("positive_btn_layout", getDefaultPositiveLayout());
		negativeLayout = getArguments().getInt("negative_btn_layout", getDefaultNegativeLayout());
		orientation = getArguments().getBoolean("is_vertical", false) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
        // Falls back to false here, whereas PopupBuilder writes true unless told otherwise.
        blurBackground = getArguments().getBoolean("blur_background");

		readButtonTexts();
		resolveListener();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Routing back presses through close makes them report CANCELED like any other close.
		return new Dialog(getActivity(), getTheme()){
			@Override
			public void onBackPressed() {
				ConfirmPopupFragment.this.close();
			}
		};
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		String titleText = getArguments().getString("title");
		String descriptionText = getArguments().getString("description");
		String title2 = getArguments().getString("title2");
		String description2 = getArguments().getString("description2");
		setTextOrHide(binding.titleText, titleText);
		setTextOrHide(binding.descriptionText, descriptionText);
		setTextOrHide(binding.title2Text, title2);
		setTextOrHide(binding.description2Text, description2);
		setTextOrHide(positiveView, positiveText);
		setTextOrHide(negativeView, negativeText);

		// Handlers are attached even to hidden buttons, but a GONE view receives no taps.
		positiveView.setOnClickListener(this::onYesClicked);
		negativeView.setOnClickListener(this::onNoClicked);
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected boolean isBlurEnabled() {
		return blurBackground;
	}
}
