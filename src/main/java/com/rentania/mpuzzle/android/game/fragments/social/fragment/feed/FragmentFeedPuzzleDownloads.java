/*
 * Tab listing the puzzles stored on the device. Its controller never pages (loadPuzzles is empty
 * and isAvailable returns false); getPuzzles reads them from PackagesRepository, which is injected
 * in onCreate. Between onViewCreated and onDestroyView the fragment listens on the app event bus
 * and appends each successfully downloaded puzzle. When a delete leaves the list empty, the parent
 * is asked to drop the tab.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import com.rentania.mpuzzle.android.api.FeedCommandType;
import com.rentania.mpuzzle.android.api.PuzzleEventTracker;
import com.rentania.mpuzzle.android.api.PuzzleListCallback;
import com.rentania.mpuzzle.android.game.fragments.dialog.play.PuzzlePlaySource;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.BasePuzzleDataController;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedPuzzleListType;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleDataController;
import com.rentania.mpuzzle.android.social.download.PuzzleDownloadTask;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.PlayableFragment;

import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.tasks.BaseTask;
import com.rentania.utils.tasks.TaskEvent;

import core.data.di.DIManager;
import core.data.repository.packages.PackagesRepository;

import java.util.ArrayList;
import java.util.List;

public class FragmentFeedPuzzleDownloads extends FragmentFeedPuzzles
{
	/**
	 * The parent fragment implements this; onViewCreated casts the parent to it, and a parent
	 * without it throws ClassCastException there.
	 */
	public interface DeleteDownloadsTabListener
	{
	    public void onDeleteDownloadsTab();
	}
	
	private DeleteDownloadsTabListener mCallbackListener;
	
	/**
	 * onCreate's inject call fills this field, and it must run before any getPuzzles call reads
	 * the repository.
	 */
	@Inject public PackagesRepository mPackagesRepository;
	
	@Override
	public AdapterPuzzles createAdapter()
	{
		AdapterPuzzles adapter = new AdapterPuzzles(getContext());
		adapter.setShowAvatar(false);
		adapter.setMaskMode(AdapterPuzzles.MaskMode.OPENED_CONSIDER_DOWNLOADS);
		return adapter;
	}
	
	@Override
	public PuzzleDataController createDataController()
	{
		return new BasePuzzleDataController()
		{
			@Override
			public void loadPuzzles(int offset, int limit, PuzzleListCallback callback) { }

			@Override
			public boolean isAvailable()
			{
				return false;
			}
			
			@Override
			public FeedCommandType getCommandType()
			{
				return null;
			}
			
			@Override
			public FeedPuzzleListType getListType()
			{
				return null;
			}
			
			@Override
			public List<SoPuzzle> getPuzzles()
			{
				return mPackagesRepository.getDownloadedPuzzles();
			}
		};
	}
	
	@Override
	protected boolean isDeleteEnabled()
	{
		return true;
	}

	@Override
	protected void deletePuzzles(List<SoPuzzle> selectedPuzzles)
	{
		mAdapter.deleteSelectedPuzzles();

		for(SoPuzzle puzzle : selectedPuzzles)
		{
			mPackagesRepository.deletePuzzle(puzzle);
			PuzzleEventTracker.trackEvent(puzzle, PuzzleEventTracker.PuzzleEventType.delete_progress);
		}
		
		// The check comes after the repository deletions, so a now-empty list triggers the
		// parent's onDeleteDownloadsTab.
		if(mDataController.getPuzzles().size() == 0) 
			mCallbackListener.onDeleteDownloadsTab();
		
	}
	
	@com.squareup.otto.Subscribe
	public void handlePuzzleDownload(TaskEvent event)
	{
		if (mAdapter == null)
			return;

		if (event.getData() instanceof PuzzleDownloadTask)
		{
			PuzzleDownloadTask downloadTask = (PuzzleDownloadTask)event.getData();

			// Only successful PuzzleDownloadTask events are handled. Other task types and states
			// are ignored, and a task without a puzzle adds nothing.
			if(downloadTask.getState() == BaseTask.State.SUCCEEDED)
			{
				SoPuzzle puzzle = downloadTask.getPuzzle();
				if(puzzle != null)
				{
					List<SoPuzzle> newList = new ArrayList<SoPuzzle>();
					newList.add(puzzle);
					// The backing list and the adapter both get the same one-element batch, which
					// keeps them in step. No duplicate check is made, so a puzzle reported twice
					// shows up twice.
					getPuzzles().addAll(newList);
					mAdapter.insertData(newList);
				}
			}
		}
	}
	
	@Override
	public void onViewCreated(View layout, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(layout, savedInstanceState);
		// Pull-to-refresh is turned off because this list has no paged source to refresh from.
		mSwipeRefreshLayout.setEnabled(false);
		mCallbackListener = (DeleteDownloadsTabListener)getParentFragment();
		// This pairs with the unregister in onDestroyView, so events arrive only while the view
		// exists.
		AppEventBus.getInstance().register(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DIManager.getComponent().getInjector().inject(this);
	}

	@Override
	public void onClickPuzzle(List<View> view, SoPuzzle puzzle)
	{
		play(puzzle);
	}
	
	private void play(SoPuzzle puzzle)
	{
		boolean isComplete = puzzle.getDownloadInfo().isDownloadComplete();
		// A puzzle that is started and not fully downloaded gives true. A complete download gives
		// false even if the puzzle is started.
		boolean isContinue = puzzle.isStarted() && !isComplete;

		// The parent fragment is cast to PlayableFragment, so it must implement it.
		mNavigation.navigatePlay((PlayableFragment) getParentFragment(), puzzle.getPuzzleId(), puzzle.getPuzzleName(), isContinue, true, PuzzlePlaySource.FeedDownloads);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		AppEventBus.getInstance().unregister(this);
	}
}
