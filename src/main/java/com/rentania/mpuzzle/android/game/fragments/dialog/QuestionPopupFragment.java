/*
 * Shows a yes/no question dialog and reports the user's choice (YES, NO or CANCELED) to a single
 * callback, together with the request code from the arguments. onCreate reads the text and request
 * code from the bundle built by createBundle, then picks the callback. onViewCreated binds the
 * text and the optional buttons. The yes and no buttons, a tap on the close or root view, and the
 * back key each notify through onYes, onNo or onCanceled before dismissing. Subclasses change
 * behaviour by overriding those hooks and the layout id.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.commonlibrary.R;

public class QuestionPopupFragment extends BaseDialogFragment
{
	public static final String BUNDLE_TEXT = "text";
	public static final String BUNDLE_REQUEST_CODE = "request_code";

	/**
	 * Text from the arguments. getText falls back to it while mText is null, and subclasses may
	 * replace it in onCreate after calling super.
	 */
	protected CharSequence mDefaultText;
	/**
	 * Stays null until setText is called, so the default text shows until then.
	 */
	private CharSequence mText = null;
	
	protected Button mButtonYes;
	protected Button mButtonNo;
	private TextView mTextView;

	private IQuestionPopupCallback mCallbackListener;
	protected int mRequestCode;
	
	public enum QuestionPopupType
	{
		YES, NO, CANCELED
	}

	/**
	 * Only the root backdrop and the close view count as cancel; clicks with any other id are
	 * ignored. The callback fires before dismiss.
	 */
	private View.OnClickListener mCloseListener = v ->
	{
		int id = v.getId();
		if (id == R.id.close || id == R.id.root)
		{
			onCanceled();
			dismiss();
		}
	};
	
	public static Bundle createBundle(String text)
	{
		// Uses request code 0 for callers that show only one popup.
		return createBundle(text, 0);
	}

	public static Bundle createBundle(String text, int requestCode)
	{
		Bundle args = new Bundle();
		args.putString(BUNDLE_TEXT, text);
		args.putInt(BUNDLE_REQUEST_CODE, requestCode);
		return args;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null)
		{
			mDefaultText = bundle.getString(BUNDLE_TEXT);
			mRequestCode = bundle.getInt(BUNDLE_REQUEST_CODE);
		}

		// Runs after super.onCreate so the inherited mActivity can be used as the last fallback
		// callback.
		setupListener();
	}
	
	@Override
	protected int getContentLayoutId()
	{
		return R.layout.popup;
	}
	
	@Override
	public void onViewCreated(View v, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(v, savedInstanceState);
		ViewGroup root = (ViewGroup) v.findViewById(R.id.root);
		root.setOnClickListener(mCloseListener);
		
		mTextView = (TextView)v.findViewById(R.id.text);
		// Applies the text to the newly found view, including any value setText stored before the
		// view existed.
		setText(getText());
		
		mButtonYes = (Button)v.findViewById(R.id.button_yes);
		// Each button is optional; a layout without one simply offers no such choice.
		if(mButtonYes != null)
		{
			mButtonYes.setOnClickListener(v1 ->
			{
			    MusicManager.playClick();
                onYes();
                dismiss();
			});
		}

		mButtonNo = (Button)v.findViewById(R.id.button_no);
		if(mButtonNo != null)
		{
			mButtonNo.setOnClickListener(buttonView ->
			{
				MusicManager.playClickClose();
				onNo();
				dismiss();
			});
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The back key is treated the same as tapping the backdrop: cancel, then dismiss.
		Dialog dialog = new Dialog(getActivity(), getTheme())
		{
			@Override
			public void onBackPressed()
			{
                onCanceled();
				dismiss();
			}
		};
		return dialog;
	}

	private void setupListener()
	{
		Fragment parentFragment = getParentFragment();
		// Precedence is parent fragment, then target fragment, then activity, because each later
		// check requires mCallbackListener to be still null. If none implements the interface,
		// choices are not reported.
		if(parentFragment != null && parentFragment instanceof IQuestionPopupCallback)
		{
			mCallbackListener = (IQuestionPopupCallback)parentFragment;
		}

		Fragment targetFragment = getTargetFragment();
		if(mCallbackListener == null && targetFragment != null && targetFragment instanceof IQuestionPopupCallback)
		{
			mCallbackListener = (IQuestionPopupCallback)targetFragment;
		}

		if(mCallbackListener == null && mActivity instanceof IQuestionPopupCallback)
		{
			mCallbackListener = (IQuestionPopupCallback)mActivity;
		}
	}

	/**
	 * Safe to call before the view exists: the value is stored and shown once onViewCreated runs.
	 */
	public void setText(CharSequence text)
	{
		mText = text;
		if (mTextView != null)
		{
			mTextView.setText(text);
		}
	}

	public CharSequence getDefaultText()
	{
		return mDefaultText;
	}

	public CharSequence getText()
	{
		if(mText == null)
		{
			return getDefaultText();
		}
		return mText;
	}

	protected void onYes()
	{
		if(mCallbackListener != null)
		{
			mCallbackListener.onQuestionPopupCallback(mRequestCode, QuestionPopupType.YES);
		}
	}
	
	protected void onNo()
	{
		if(mCallbackListener != null)
		{
			mCallbackListener.onQuestionPopupCallback(mRequestCode, QuestionPopupType.NO);
		}
	}

	protected void onCanceled()
	{
		if(mCallbackListener != null)
		{
			mCallbackListener.onQuestionPopupCallback(mRequestCode, QuestionPopupType.CANCELED);
		}
	}

	@Override
	protected boolean isFullScreen()
	{
		return false;
	}

	/**
	 * The request code lets one host tell apart several popups that share this callback.
	 */
	public interface IQuestionPopupCallback
	{
		void onQuestionPopupCallback(int requestCode, QuestionPopupType type);
	}
}
