/*
 * Search version of the main shop bar that keeps the back button and adds a restore-purchases
 * button and a search field. Submitting with the IME search action passes the text to the fragment
 * returned for "container" if it implements OnSearchListener, then hides the cursor and keyboard.
 * On a MarketPuzzleActivity, touches outside the field also hide the keyboard. Restoring refreshes
 * the saved purchases from the billing system, shows a popup listing them, and queues a download
 * for each purchased package id.
 */
package com.zaldaren.mpuzzle.android.widget.fragments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.s;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.FileLogger$Tagged;
import com.zaldaren.mpuzzle.android.activities.BaseLogicActivity;
import com.zaldaren.mpuzzle.android.activities.MarketPuzzleActivity;
import com.zaldaren.mpuzzle.android.billing.PurchasedPackagesProvider;
import com.zaldaren.mpuzzle.android.market.QueueDownloadPackages;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BaseDialogFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.RestorePurchaisePopupFragment;
import com.zaldaren.utils.Handler;
import com.zaldaren.utils.KeyboardUtils;
import com.zaldaren.utils.ViewUtils;
import com.zaldaren.utils.network.InternetIsAvailableFlow;

import java.util.ArrayList;
import java.util.Collection;

public class SearchFragment extends MainBarFragment {
	public interface OnSearchListener {
		void onSearch(String query);
	}

	private FileLogger$Tagged mFileLogger;
	EditText mSearchField;

	@Override
	protected int getLayout() {
		return R.layout.shop_search_bar;
	}

	@Override
	public void onCreateView(View view) {
		// Calling super first keeps the back button wired from the parent bar.
		super.onCreateView(view);
		mFileLogger = new FileLogger$Tagged("search_fragment");
		view.findViewById(R.id.button_restore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				restorePurchasedPackagesIfInternetIsAvailable();
			}
		});
		mSearchField = (EditText) view.findViewById(R.id.search_field);
		// The field starts unfocused with its cursor hidden, and the cursor appears only after the
		// user taps the field.
		mSearchField.clearFocus();
		mSearchField.setCursorVisible(false);
		mSearchField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSearchField.setCursorVisible(true);
			}
		});
		mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				boolean result = false;
				// Only IME_ACTION_SEARCH is consumed. Every other action returns false, so the
				// editor's default handling still runs.
				switch (actionId) {
					case EditorInfo.IME_ACTION_SEARCH: {
						searchFieldWasUpdated();
						mSearchField.clearFocus();
						mSearchField.setCursorVisible(false);
						InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.hideSoftInputFromWindow(mSearchField.getWindowToken(), 0);
						result = true;
					}
					break;
					case EditorInfo.IME_ACTION_UNSPECIFIED: {
						result = false;
					}
					break;
				}
				return result;
			}
		});
		setHideKeyboardOnSearchFieldLosingFocus();
	}

	private void setHideKeyboardOnSearchFieldLosingFocus() {
		final Activity activity = getActivity();
		// The outside-touch hook exists only on MarketPuzzleActivity, so other hosts get no
		// hide-on-outside-tap behaviour.
		if (activity instanceof MarketPuzzleActivity) {
			((MarketPuzzleActivity)activity).addOnTopLayerTouchDownListener(new Handler<MotionEvent>() {
				@Override
				public void handle(MotionEvent event) {
					if( shouldMotionEventCancelKeyboard(event))
						KeyboardUtils.hideKeyboard(activity, mSearchField);
				}
			});
		}
	}

	/**
	 * Returns true when the touch coordinates read from the event fall outside the search field's
	 * bounds, so taps on the field itself keep the keyboard open.
	 */
	final boolean shouldMotionEventCancelKeyboard(MotionEvent event){
		int index = s.b(event);
		int x = (int)s.c(event, index);
		int y = (int)s.d(event, index);
		return !ViewUtils.inViewBounds(mSearchField, x, y );
	}

	@Override
	public void onStart() {
		super.onStart();
		// Focus and cursor are reset each time the fragment starts again, not only when the view
		// is first created.
		mSearchField.clearFocus();
		mSearchField.setCursorVisible(false);
	}

	final void restorePurchasedPackagesIfInternetIsAvailable(){
		new InternetIsAvailableFlow(getActivity(), R.string.no_internet_connection) {
			@Override
			public void onInternetIsAvailable() {
				restorePurchasedPackages();
			}
		}.run();
	}

	final void restorePurchasedPackages() {
		mFileLogger.write("restore clicked");

		BaseLogicActivity activity = (BaseLogicActivity)getActivity();

		// Current purchases are pulled from the billing system and saved first, so the popup built
		// from getPurchaiseItems shows the refreshed list.
		activity.savePurchaiseItems(activity.getBillingSystem().getPurchasedItems()); //update purchaise items.

		Collection<String> list = activity.getPurchaiseItems();
		// A null result becomes an empty list, so the popup always receives a collection.
		if (list == null)
			list = new ArrayList<String>();
		BaseDialogFragment.placeOn(activity, RestorePurchaisePopupFragment.newInstance(activity, list));

		// Downloads are driven by PurchasedPackagesProvider's list, which is read separately from
		// the list shown in the popup.
		Collection<String> purchasedItems  = PurchasedPackagesProvider.getPurchasedItems(activity);
		for(String packageId: purchasedItems)
		{
			mFileLogger.write("download item: %s", packageId);
			downloadPackagesById( packageId );
		}
	}

	private void downloadPackagesById(String packageId)
	{
		BaseLogicActivity activity = (BaseLogicActivity)getActivity();
		QueueDownloadPackages mQueueDowload  = QueueDownloadPackages.newInstance();
		mQueueDowload.startDownloadPackageById(packageId, activity, activity.getBillingSystem());
	}

	/**
	 * Only the fragment returned for "container" is told about the query, and nothing happens if
	 * it doesn't implement OnSearchListener.
	 */
	final void searchFieldWasUpdated() {
		Fragment currentFragment = getFragmentManager().a("container");
		if (currentFragment instanceof OnSearchListener)
			((OnSearchListener) currentFragment).onSearch(mSearchField.getText().toString());
	}
}
