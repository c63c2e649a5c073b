/*
 * Passes dialog fragments to a callback when their FragmentManager destroys them. Registered as
 * lifecycle callbacks, it checks each destroyed fragment's type and ignores every fragment that is
 * not a dialog kind.
 */
package com.rentania.mpuzzle.android;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.CallbackWithParam;

public class DialogCloseListener extends FragmentManager.FragmentLifecycleCallbacks
{
	/**
	 * Set once in the constructor and never null-checked, so a null callback throws the first time
	 * a dialog is destroyed.
	 */
	private CallbackWithParam<Fragment> mDialogFragmentDestroyedCallback;

	public DialogCloseListener(CallbackWithParam<Fragment> callback) {
		mDialogFragmentDestroyedCallback = callback;
	}

	@Override
	public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
		// The superclass hook runs first and the callback afterwards.
		super.onFragmentDestroyed(fm, f);

		// Either type qualifies on its own.
		if (f instanceof BaseDialogFragment || f instanceof DialogFragment) {
			mDialogFragmentDestroyedCallback.call(f);
		}
	}
}
