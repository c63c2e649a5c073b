/*
 * Top bar of the shop whose back button plays a click and returns to the game through the hosting
 * activity. Subclasses swap the layout through getLayout and add wiring by overriding
 * onCreateView(View), calling super to keep the back button.
 */
package com.zaldaren.mpuzzle.android.widget.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.activities.MarketPuzzleActivity;

public class MainBarFragment extends Fragment {
	protected int getLayout() {
		return R.layout.shop_main_bar;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayout(), container, false);
		onCreateView(view);
		return view;
	}

	protected void onCreateView(View view) {
		view.findViewById(R.id.button_back_to_game).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackToGame();
			}
		});
	}

	/**
	 * The cast assumes the host activity is a MarketPuzzleActivity; any other host throws
	 * ClassCastException.
	 */
	final void onBackToGame() {
		MusicManager.playClick();
		((MarketPuzzleActivity) getActivity()).onBackToGame();
	}
}
