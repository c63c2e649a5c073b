/*
 * Explains why the app needs a permission and reports back when the dialog goes away. onCreate
 * picks a result listener (parent fragment, then target fragment, then host activity) and reads
 * the permission name from the arguments made by createBundle. The view shows the matching text,
 * and the OK button dismisses. dismiss passes the permission name to the listener before closing.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.device.DeviceType;

public class PermissionsDialogFragment extends BaseDialogFragment
{
	public static final String PERMISSION_NAME = "PERMISSION_NAME";
	
	private OnPermissionsDialogResultListener mOnResultListener;
	private String mPermissionName;
	
	public static Bundle createBundle(String permissionName)
	{
		Bundle bundle = new Bundle();
		bundle.putString(PERMISSION_NAME, permissionName);
		return bundle;
	}

		
	@Override
	protected boolean isFullScreen()
	{
		return !DeviceType.isTablet();
	}
	
	@Override
	protected boolean needCloseButton() {
		// Without a close button, the OK button is the dialog's visible way out.
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupListener();
		// The arguments must contain PERMISSION_NAME. A null name makes the String switch in
		// message() throw NullPointerException.
		mPermissionName = getArguments().getString(PERMISSION_NAME);
	}
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.popup_permissions;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		
		TextView textView = view.findViewById(R.id.permission_text);
		textView.setText(message());
		
		view.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private String message()
	{
      // Only WRITE_EXTERNAL_STORAGE has text; any other permission name gives an empty message.
      switch (mPermissionName)
      {
      	case Manifest.permission.WRITE_EXTERNAL_STORAGE:
			return getResources().getString(R.string.popup_permission_external_storage);
      }
      return "";
	}


	@Override
	public void dismiss()
	{
		// The listener is told on every dismiss call, including the OK button's, and before the
		// base dismiss runs.
		if (mOnResultListener != null)
		{
			mOnResultListener.onPermissionsDialogResult(mPermissionName);
		}
		super.dismiss();
	}


	public interface OnPermissionsDialogResultListener
	{
		void onPermissionsDialogResult(String permissionName);
	}
	
	private void setupListener()
	{
		// A candidate that is present but does not implement the interface throws
		// ClassCastException. A null candidate passes the cast and the next source is tried.
		OnPermissionsDialogResultListener listener = (OnPermissionsDialogResultListener)getParentFragment();
		if (listener == null)
		{
			listener = (OnPermissionsDialogResultListener)getTargetFragment();
		}
		if (listener == null)
		{
			listener = (OnPermissionsDialogResultListener)mActivity;
		}
		mOnResultListener = listener;
	}
	
}
