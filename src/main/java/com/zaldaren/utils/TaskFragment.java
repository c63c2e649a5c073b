/*
 * Base fragment that shows the fragment_task layout and calls startTask once its host activity has
 * been created.
 */
package com.zaldaren.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.gp.R;

public abstract class TaskFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so container's layout parameters are not applied.
		return inflater.inflate(R.layout.fragment_task, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		startTask();
	}

	protected abstract void startTask();
}
