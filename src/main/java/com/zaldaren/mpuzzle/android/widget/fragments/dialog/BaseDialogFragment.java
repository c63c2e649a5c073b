/*
 * Base for the app's dialog fragments: it wraps each subclass's content layout in a common frame
 * with a close button and stretches the dialog window. Subclasses supply the layout, the
 * full-screen choice and a tag. placeOn() uses that tag so that a dialog of the same kind is not
 * stacked twice.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.aj;
import android.support.v4.app.n;
import android.support.v4.app.r;
import android.support.v4.app.w;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zaldaren.mpuzzle.android.FragmentLikeActivity;
import com.zaldaren.mpuzzle.android.commonlibrary.R;

public abstract class BaseDialogFragment extends n
{
	/**
	 * Every dialog is added under this one tag; the subclass tag tells them apart.
	 */
	private static final String BASE_FRAGMENT_TAG = "BaseFragmentTag";

	protected FragmentLikeActivity mActivity = null;

	private View.OnClickListener mCloseListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View clickedView)
		{
			// The content container also carries this listener, but its id matches neither, so
			// taps inside the content are consumed without closing the dialog.
			int id = clickedView.getId();
			if (id == R.id.close || id == R.id.root)
			{
				dismiss();
			}
		}
	};

	protected abstract int getContentLayoutId();

	protected abstract boolean isFullScreen();
	
	public static void placeOn(r activity, BaseDialogFragment fragment)
	{
		final String FRAGMENT_TAG = fragment.getCurrentFragmentTag();
		w fragmentManager = activity.getSupportFragmentManager();
		aj transaction = fragmentManager.a();
		Fragment questionPopupFragment = fragmentManager.a(BASE_FRAGMENT_TAG);
		
		// Shows the new fragment only when nothing holds the shared tag or the holder is of
		// another kind; the found fragment is cast to BaseDialogFragment, so any other type under
		// that tag throws.
		if((questionPopupFragment == null) || (!((BaseDialogFragment)questionPopupFragment).getCurrentFragmentTag().equals(FRAGMENT_TAG)))
		{
			transaction.a((String) null);
			fragment.show(transaction, BASE_FRAGMENT_TAG);
		}	
	}
	
	protected boolean isNormalDevice() 
	{
		// True only for the normal screen-size class; small, large and xlarge screens give false.
		return (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
	}
	
	public abstract String getCurrentFragmentTag();
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host must be a FragmentLikeActivity or this cast throws.
		mActivity = (FragmentLikeActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// normal dialog style
		setStyle(0, R.style.BaseDialogFragment);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_dialog_base, container, false);
		view.setOnClickListener(mCloseListener);

		ViewGroup layoutContent = (ViewGroup) view.findViewById(R.id.container);
		layoutContent.setOnClickListener(mCloseListener);

		View closeButton = view.findViewById(R.id.close);
		closeButton.setOnClickListener(mCloseListener);

		// In full screen the content fills the frame (-1 is MATCH_PARENT) and the close button is
		// shown; otherwise the button is gone and a tap on the root closes the dialog.
		if (isFullScreen())
		{
			layoutContent.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
			closeButton.setVisibility(View.VISIBLE);
		}
		else
		{
			closeButton.setVisibility(View.GONE);
		}

		layoutContent.addView(inflater.inflate(getContentLayoutId(), container, false));

		return view;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		mActivity = null;
	}

	// Let the dialog window fill the whole screen
	@Override
	public void onStart()
	{
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null)
		{
			dialog.getWindow().setLayout(-1, -1);
		}
	}
}
