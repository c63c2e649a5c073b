/*
 * Registers the fragment with the shared NetworkClient while started, then unregisters it and
 * drops the reference in onStop.
 */
package com.rentania.mpuzzle.android.game.fragments;

import com.rentania.mpuzzle.android.network.NetworkClient;

public abstract class NetworkFragment extends BaseFragment 
{
	protected NetworkClient mClient;

	@Override
	public void onStart()
	{
		super.onStart();
		mClient = NetworkClient.getInstance();
		mClient.register(this);
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		mClient.unregister(this);
		mClient = null;
	}
}
