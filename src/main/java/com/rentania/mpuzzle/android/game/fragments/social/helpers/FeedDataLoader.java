/*
 * Pages feed puzzles from the server into an IDataController's cache and reports them to an
 * IFeedLoadCallback. loadData works out a range from the number already cached and has the
 * controller send the request. The reply comes back as an event-bus post to handleSoEvent, which
 * passes matching results to parseSoPuzzles. That merges local database state into each puzzle on
 * a pool thread, then on the main thread appends to the cache, updates the database and clears the
 * loading flag. The controller's loading and next-page flags gate every new request.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

import android.os.AsyncTask;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.SoEvent;
import com.rentania.mpuzzle.android.social.CommandResults;
import com.rentania.mpuzzle.android.social.CommandResultsPuzzlesData;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoPuzzlesData;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.flow.InternetFlow;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FeedDataLoader
{
	/**
	 * A reply with fewer than this many puzzles is taken as the last page.
	 */
	private static final int ITEMS_TO_LOAD = 40;
	/**
	 * Static, so it is shared by every loader and keyed by command type. An entry is stamped each
	 * time a load that was started with clearData finishes.
	 */
	public static ConcurrentHashMap<CommandType, Long> forceUpdateTimes = new ConcurrentHashMap<>();
			
	private FragmentLikeActivity mActivity;
	private IDataController mDataController;
	private IFeedLoadCallback mCallbackListener;
	/**
	 * Remembered from the request so the asynchronous reply knows whether to replace the cache or
	 * append to it.
	 */
	private boolean mClearData;
	
	public FeedDataLoader(FragmentLikeActivity activity, IDataController dataController, IFeedLoadCallback callback)
	{
		mActivity = activity;
		mDataController = dataController;
		mCallbackListener = callback;
	}
	
	public void loadData(boolean clearData)
	{
		loadData(clearData, -1);
	}
	
	public void loadData(boolean clearData, final int neededCount)
	{
		// The first lambda runs the request. The second only clears the loading flag, so a stopped
		// flow does not leave loading stuck on.
		new InternetFlow(mActivity).run(() -> {
            // A load already running, a missing command type or no next page all turn the call
            // into a no-op, and that includes a refresh with clearData. So once the last page has
            // come in, the controller needs reset() before it can reload.
            if (mDataController.getRequestCommandType() == null || mDataController.isLoading() || !mDataController.hasNextPage()) {
                return;
            }
            mClearData = clearData;
            int firstPageToLoad;
            if (!clearData) {
                firstPageToLoad = getCount() + 1;
            } else {
                firstPageToLoad = 1;
            }
            // Example: with 80 puzzles cached and no neededCount, the range is 81 to 121. With
            // neededCount 100, the end becomes 140.
            int lastPageToLoad = (neededCount > 0 ? neededCount + ITEMS_TO_LOAD : firstPageToLoad + ITEMS_TO_LOAD);
            mDataController.makeRequest(firstPageToLoad, lastPageToLoad);
            // The loading flag is raised only after makeRequest returns.
            setLoading(true);
        }, () -> {
            setLoading(false);
        });
	}
	
	@Subscribe
	public void handleSoEvent(SoEvent event)
	{
		// Results for other commands clear the loading flag instead of being parsed.
		for (CommandResults results : event.getCommandResults())
		{
			if (results == null)
				continue;
			
			try 
			{
				// An unknown command name makes valueOf throw, and so does a result of the wrong
				// class. Either way the exception is caught and logged, and the loop moves on to
				// the next result.
				CommandType resultType = CommandType.valueOf(results.getCommand().toUpperCase());
				if (resultType == mDataController.getRequestCommandType())
					parseSoPuzzles((CommandResultsPuzzlesData)results);
				else
					setLoading(false);
			}
			catch (Exception e) 
			{
				FabricUtils.logException(e);
			}
		}
	}
	
	@Subscribe
	public void handleError(ErrorEvent event)
	{
		// Any error that maps to a command type clears loading, even when that command is not this
		// loader's own.
		CommandType type = CommandType.requestToCommand(event.getData());
		if (type != null)
			setLoading(false);
	}

	private void parseSoPuzzles(final CommandResultsPuzzlesData puzzlesData) 
	{
		new AsyncTask<Void, Void, List<SoPuzzle>>()
		{
			@Override
			protected List<SoPuzzle> doInBackground(Void... params) 
			{
				SoPuzzlesData soPuzzlesData = puzzlesData.getData();
				List<SoPuzzle> loadedPuzzles = new ArrayList<SoPuzzle>();
				
				// A null data payload gives an empty list. addData then treats that as a short
				// page, which turns next-page off.
				if (soPuzzlesData != null)
				{
					loadedPuzzles = soPuzzlesData.getPuzzles();
					
					for (SoPuzzle puzzle : loadedPuzzles)
					{
						// Puzzles already in the local database take their package id,
						// completeness and mask setting from there and are marked as downloaded.
						SoPuzzle soPuzzle = DBPackageInfo.getInstance().getSoPuzzle(puzzle.getIdentifier());
						if (soPuzzle != null)
						{
							puzzle.setPackageId(soPuzzle.getPackageId());
							puzzle.setNorsaTiaId(soPuzzle.getNorsaTiaId());
							puzzle.setCompleteness(soPuzzle.getCompleteness());
							puzzle.setDownloaded(true);
							puzzle.setMaskedByDefault(soPuzzle.isMaskedByDefault());
						}
						else
						{
							// Other puzzles take their completeness from the stats records stored
							// under this fixed set name and the puzzle's local id.
							String soSetName = "CommunityImages";
							String localId = puzzle.getPuzzleLocalIdentifier();
							puzzle.setCompleteness(StatsManager.getInstance().fillCompletenessFromStats(soSetName, localId, null));
						}
					}
				}
				
				return loadedPuzzles;
			};

			@Override
			protected void onPostExecute(List<SoPuzzle> puzzles) 
			{
				// This runs on the main thread, so the cache, the callback and the flags all
				// change there.
				addData(puzzles);
				DBPackageInfo.getInstance().updateSoPuzzles(puzzles);
				setLoading(false);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private int getCount()
	{
		return mDataController.getPuzzles().size();
	}
	
	private void addData(List<SoPuzzle> puzzles)
	{		
		// The list is fetched before any clearing, and the new page is then added to it and
		// written back through cachePuzzles.
		List<SoPuzzle> puzzlesList = mDataController.getPuzzles();
		
		if(mClearData)
		{
			mDataController.clearCache();
			forceUpdateTimes.put(mDataController.getRequestCommandType(), System.currentTimeMillis());
		}
		
		puzzlesList.addAll(puzzles);
		mDataController.cachePuzzles(puzzlesList);
		
		// Example: a reply of 25 puzzles is under 40, so next-page turns off and later loadData
		// calls return early.
		if(puzzles.size() < ITEMS_TO_LOAD)
			mDataController.setHasNextPage(false);
					
		mCallbackListener.onLoaded(mClearData, puzzles);
	}
	
	/**
	 * Keeps the controller's flag and the UI callback in step.
	 */
	private void setLoading(boolean status)
	{
		mDataController.setLoading(status);
		mCallbackListener.setLoading(status);
	}
	
	public boolean needForceUpdate()
	{
		CommandType commandType = mDataController.getRequestCommandType();
		if (commandType == null)
			return false;
		
		Long updateTime = forceUpdateTimes.get(commandType);
		// A command type with no entry has never been fully reloaded. Counting from 0 makes the
		// check come out true.
		if (updateTime == null)
			updateTime = 0l;

		// refresh once five minutes have passed since the last full reload
		return System.currentTimeMillis() - updateTime > 300000L;
	}
	
	/**
	 * Clears only the controller's flag, and the callback is not told.
	 */
	public void resetLoadingState()
	{
		mDataController.setLoading(false);
	}
	
	public List<SoPuzzle> getPuzzles()
	{
		return mDataController.getPuzzles();
	}
	
	public interface IFeedLoadCallback
	{
		void onLoaded(boolean clearData, List<SoPuzzle> puzzles);
		void setLoading(boolean isLoading);
	}
}
