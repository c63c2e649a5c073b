/*
 * Base fragment that shows a loading indicator alongside content a subclass supplies. onCreateView
 * inflates a shared layout, finds the indicator and content frames, and adds the subclass content
 * view into the content frame. showContent and showIndicator then toggle the frames. onStart and
 * onStop forward to the subclass hooks onActivate and onDeactivate.
 */
package com.rentania.mpuzzle.android.game.fragments;

import audio.AmbientMusicListener;
import audio.MusicManager2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

/**
 * Фрагмент, контент которого требует какого-то время для загрузки.
 * На время загрузки будет показываться индикатор загрузки.
 *
 */
public abstract class LoadableFragment extends BaseFragment
		implements ContentIndicatorView, AmbientMusicListener
{
	protected FrameLayout indicatorView;
	protected FrameLayout contentView;
	
	public LoadableFragment()
	{
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(ViewIdResources.fragment_loadable, container, false);
		indicatorView = view.findViewById(AppResourceIds.indicator);
		contentView = view.findViewById(AppResourceIds.content);
		contentView.addView(getContentView(inflater, container));
		return view;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Runs after super.onStart, so the subclass activates only once the fragment has started.
		onActivate();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		onDeactivate();
	}
	
	@Override
	public void showContent()
	{
		indicatorView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void showIndicator()
	{
		indicatorView.setVisibility(View.VISIBLE);
		// The content frame stays visible while the indicator shows, so content already loaded is
		// not hidden.
		contentView.setVisibility(View.VISIBLE);
	}
	
	protected void setIndicatorVisible(boolean visible)
	{
		indicatorView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	protected abstract void onActivate();
	protected abstract void onDeactivate();

	@Override
	public void playAmbientMusic(MusicManager2 music)
	{
		// These screens play the menu music as their ambient track.
		music.playMenuMusic();
	}

}
